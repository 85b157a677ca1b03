package com.gz.tfw.healthysports.tide.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;

/**
 * The detail player of one track, which arrives as a PlayerList under "params". Its one control
 * plays or pauses the track through the music service and follows the service's state.
 */
public class SleepModitationActivity extends BaseTitleActivity {

    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_play)
    ImageView playIv;

    private PlayerList mPlayerList;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            playState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.PAUSE");
        registerReceiver(registerReceiver, intentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_moditation;
    }

    @Override
    public void initView() {
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses only while this track plays; otherwise this track starts from its URL.
                if (playsThisTrack()) {
                    BaseApplication.mSleepMusicService.pause();
                } else {
                    BaseApplication.mSleepMusicService.playMusicToUrl(mPlayerList);
                }
            }
        });
    }

    @Override
    public void initData() {
        mPlayerList = (PlayerList) getIntent().getSerializableExtra("params");
        titleTv.setText(mPlayerList.getName());
        nameTv.setText(mPlayerList.getName());
        Glide.with(this).load(mPlayerList.getIcon_url()).placeholder(R.drawable.ic_shape_unselect).into(iconIv);
        playState();
    }

    private boolean playsThisTrack() {
        SleepMusicService service = BaseApplication.mSleepMusicService;
        return service.isPlaying() && service.getPlayrList().getId() == mPlayerList.getId();
    }

    /**
     * The pause icon while the service plays this track, the play icon otherwise.
     */
    private void playState() {
        playIv.setImageResource(playsThisTrack() ? R.drawable.ic_svg_moditation_pause : R.drawable.ic_svg_moditation_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(registerReceiver);
    }
}
