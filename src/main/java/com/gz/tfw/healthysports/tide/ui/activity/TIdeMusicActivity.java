/*
 * Shows the audio list of one course, picked by the id of the PlayerList passed in as the "params"
 * extra, and keeps each row's selection and progress in step with the shared music service.
 * initData reads that extra, fills the header, wraps the list in a loading view and calls
 * obtainData, whose response goes to showTideMusic. The first response builds the adapter and
 * gives the same list to BaseApplication.mSleepMusicService; later responses only swap the rows.
 * Tapping a row's play control starts or pauses playback through that service, while the receiver
 * registered in onCreate moves the selection and fills in progress from the service's broadcasts.
 * currentPos is the state the play listener and the receiver share.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.tide.TideMusicBean;
import com.gz.tfw.healthysports.tide.impl.IPayItem;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity;
import com.gz.tfw.healthysports.tide.ui.adapter.meditation.MeditationMusicAdapter;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.decoration.DividerDecoration;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.HashMap;
import java.util.Map;

public class TIdeMusicActivity extends BaseTitleActivity{
    private static final String TAG = "TIdeMusicActivity";

    @BindView(R.id.rlv_meditation_music)
    RecyclerView meditationMusicRlv;
    @BindView(R.id.ll_title)
    LinearLayout titleLl;
    @BindView(R.id.iv_title)
    ImageView titleIv;
    @BindView(R.id.tv_title)
    TextView titleTideTv;

    /**
     * Wraps the RecyclerView in initData so showTideMusic can switch between the content and empty
     * states; it is null until then.
     */
    XLoadingView xLoadingView;
    /**
     * Index into the adapter's rows of the item last tapped or reported as playing; reset to 0
     * whenever a list is shown, and read by the progress broadcast to choose which row gets the
     * time.
     */
    private int currentPos=0;
    MeditationMusicAdapter musicAdapter;
    /**
     * Handles the two actions added in initFilter; both change the adapter's PlayerList objects in
     * place and then redraw the whole list.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before the course list has loaded there are no rows to update.
            if (musicAdapter == null)
                return;
            switch (intent.getAction()) {
                // Track change: every row loses its selection and progress, and the row whose id
                // matches becomes selected and the new currentPos. With row ids 5, 9 and 12 and a
                // broadcast id of 9, currentPos becomes 1. An id that matches no row leaves every
                // row unselected and currentPos unchanged; a missing extra reads as 0.
                case "com.gz.tfw.healthysports.ACTION.NAME"://切换下一首
                    int id = intent.getIntExtra("id",0);

                    for (int i = 0; i < musicAdapter.getDataLists().size(); i++) {
                        musicAdapter.getDataLists().get(i).setSelect(false);
                        musicAdapter.getDataLists().get(i).setCurrentDuration(0);
                        musicAdapter.getDataLists().get(i).setAllDuration(0);
                        if (id == musicAdapter.getDataLists().get(i).getId()){
                            currentPos=i;
                            musicAdapter.getDataLists().get(i).setSelect(true);
                        }
                    }
                    musicAdapter.notifyDataSetChanged();
                    break;
                case "com.gz.tfw.healthysports.ACTION.DURECTION"://进度条

                    // Only the elapsed time comes from the intent; the total length is read from
                    // the service itself.
                    int time = intent.getIntExtra("time", 0);
                    int playAllDuration = BaseApplication.mSleepMusicService.getPlayAllDuration();
                    PlayerList playerList = musicAdapter.getItem(currentPos);
                    playerList.setCurrentDuration(time);
                    playerList.setAllDuration(playAllDuration);
                    musicAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilter();
    }

    /**
     * Registers for both player actions; onDestroy unregisters this same receiver instance.
     */
    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.NAME");
        intentFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION");
        registerReceiver(registerReceiver, intentFilter);
    }

    /**
     * 获取课程数据
     */
    private void obtainData(int id) {
        // Not cancelable, so the dialog stays up until one of the two callbacks dismisses it.
        XLoadingDialog.with(this)
                .setCanceled(false)
                .setOrientation(LinearLayout.VERTICAL)
                .setBackgroundColor(Color.parseColor("#aa000000"))
                .setMessageColor(Color.WHITE)
                .setMessage("获取数据中...")
                .show();
        Log.e(TAG,"musicData.getId()="+id);
        // Asks only for the first page of up to 20 items of course cid; this screen never loads
        // further pages.
        Map<String, Object> params = new HashMap<>();
        params.put("cid", id);
        params.put("page", 1);
        params.put("pageSize", 20);
        XHttp.obtain().get("https://backend.example/tide/audio_list", params, new HttpCallBack<TideMusicBean>() {
            @Override
            public void onSuccess(TideMusicBean st) {
                Log.e(TAG,"onSuccess="+st.toString());
                XLoadingDialog.with(TIdeMusicActivity.this).dismiss();
                showTideMusic(st);
            }

            @Override
            public void onFailed(String msg) {
                XLoadingDialog.with(TIdeMusicActivity.this).dismiss();
                ToastUtils.show(TIdeMusicActivity.this, msg);
            }
        });
    }

    /**
     * A null response leaves the screen as it is; a response with no nested data list shows a
     * toast and the empty state.
     */
    private void showTideMusic(TideMusicBean st) {
        if (st == null) {
            return;
        }
        if (st.getData() != null && st.getData().getData()!=null) {
            // Each fresh list restarts selection tracking at the first row.
            currentPos=0;
            xLoadingView.showContent();
            if (musicAdapter == null) {
                // The service gets this list on the first load only; later loads in the else
                // branch change the adapter's rows but not the service's list.
                BaseApplication.mSleepMusicService.setPlayrList(st.getData().getData());
                musicAdapter = new MeditationMusicAdapter(this, meditationMusicRlv, st.getData().getData());
                meditationMusicRlv.setAdapter(musicAdapter);

                // Play control: tapping the selected row pauses and deselects it, and tapping any
                // other row deselects the row at currentPos, selects this one and asks the service
                // to stream it. In both cases currentPos becomes the tapped position.
                musicAdapter.setPlayMusicListener(new IPayItem() {
                    @Override
                    public void payItem(int position) {
                        if (musicAdapter.getItem(position).isSelect()){
                            BaseApplication.mSleepMusicService.pause();
                            musicAdapter.getItem(position).setSelect(false);
                        }else {
                            //更新UI
                            musicAdapter.getItem(currentPos).setSelect(false);
                            musicAdapter.getItem(position).setSelect(true);

                            //播放网络音频服务
                            BaseApplication.mSleepMusicService.playMusicToUrl(musicAdapter.getItem(position));
                        }
                        currentPos=position;
                        musicAdapter.notifyDataSetChanged();
                    }
                });
                // Tapping the row body opens the detail screen with that PlayerList as its
                // "params" extra and a slide-in from the right.
                musicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PlayerList playerList = musicAdapter.getItem(position);
                        Intent intent=new Intent(TIdeMusicActivity.this, SleepModitationActivity.class);
                        intent.putExtra("params",playerList);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                    }
                });
            } else {
                // Later loads replace the rows but keep the listeners set above.
                musicAdapter.removeAll();
                musicAdapter.addAll(st.getData().getData());
            }
        }else {
            ToastUtils.show(this,"没有數據！");
            xLoadingView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meditation_music;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The "params" extra is required: the id, name and icon all come from it.
        PlayerList musicData = (PlayerList) getIntent().getSerializableExtra("params");

        // The icon header is shown only when there is an icon URL; otherwise it keeps the
        // visibility the layout gives it.
        if (!XEmptyUtils.isEmpty(musicData.getIcon_url())){
            titleLl.setVisibility(View.VISIBLE);
            Glide.with(this).load(musicData.getIcon_url()).placeholder(R.drawable.ic_shape_unselect).into(titleIv);
            titleTideTv.setText(musicData.getName());
        }

        // The title bar falls back to a fixed label when the item has no name.
        titleTv.setText(TextUtils.isEmpty(musicData.getName())?"冥想":musicData.getName());

        // Must run before obtainData, because showTideMusic uses xLoadingView.
        xLoadingView = XLoadingView.wrap(meditationMusicRlv);
        meditationMusicRlv.setLayoutManager(new LinearLayoutManager(this));
        meditationMusicRlv.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.divider), 1));//添加分割线

        // An id of 0 counts as invalid: a tip is shown and the screen closes without sending any
        // request.
        if (musicData.getId() != 0)
            obtainData(musicData.getId());//获取数据
        else {
            showTips("课程id有误！");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(registerReceiver);
    }
}
