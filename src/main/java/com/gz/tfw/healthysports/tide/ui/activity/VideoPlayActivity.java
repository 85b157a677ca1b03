/*
 * Plays one video full screen with the Jzvd player, taking its URL, name and thumbnail from the
 * Serializable "video" extra. Without that extra it only shows a tip and leaves the player idle.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.VideoBean;

public class VideoPlayActivity extends BaseActivity {
    private static final String TAG = "VideoPlayActivity";
    @BindView(R.id.jz_video)
    JzvdStd mJzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        VideoBean videoBean = (VideoBean) getIntent().getSerializableExtra("video");
        if (videoBean != null) {
            // Opens in fullscreen orientation and starts playback right away, with the thumbnail
            // loaded by Glide into the player's own image view.
            mJzvdStd.setUp(videoBean.getVideoUrl(), videoBean.getVideoName() , Jzvd.FULLSCREEN_ORIENTATION);
            mJzvdStd.setScreenFullscreen();
            Glide.with(this).load(videoBean.getImgUrl()).placeholder(R.mipmap.video_bg).into(mJzvdStd.thumbImageView);
            mJzvdStd.startVideo();
            // The player's back button clears the float screen and then closes the activity.
            mJzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mJzvdStd.clearFloatScreen();
                    finish();
                }
            });
        }else {
            showTips("视频资源错误！");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Resets the player the library holds as current, which need not be this one.
        Jzvd.releaseAllVideos();//释放资源
    }


}
