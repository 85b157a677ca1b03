/*
 * Drives a sleep-music screen: a circular seek bar, play, next and previous buttons, a track name,
 * a played and total time, a sleep-timer picker, a background image banner, a share sheet and a
 * remote audio category list. Playback runs in a music service reached through the host
 * MainActivity or BaseApplication; the fragment only sends commands to it and redraws from the
 * broadcasts it sends back. A receiver registered in onCreate and unregistered in onDestroy turns
 * progress, play, pause, stop, timer and name broadcasts into view updates. Touch handling and the
 * seek bar listener share flags, so a drag suppresses incoming progress and only seeks on release.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.BannerBean;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationHomeMusicBean;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicBean;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.adapter.MyBannerAdapter;
import com.gz.tfw.healthysports.tide.ui.fragment.BaseFragment;
import com.gz.tfw.healthysports.tide.ui.view.ActionSheetSleepDialog;
import com.gz.tfw.healthysports.utils.FileUtil;
import com.gz.tfw.healthysports.utils.TimeUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;

import info.abdolahi.CircularMusicProgressBar;
import info.abdolahi.OnCircularSeekBarChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import pay.dora.gz.com.pay.share_login.WXShareOrLogin;

public class SleepMusicIndexFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.cmpb_sleep_music)
    CircularMusicProgressBar sleepMusicCmpb;
    @BindView(R.id.tv_clock)
    TextView clockTv;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.play)
    ImageButton playOrPauseIb;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_all_duration)
    TextView allDurationTv;
    @BindView(R.id.tv_current_duration)
    TextView currentDurationTv;

    /**
     * Set in onAttach, so any context this fragment attaches to must be a MainActivity or the cast
     * throws ClassCastException.
     */
    private MainActivity mMainActivity;

    /**
     * True from finger down to finger up on the seek bar; while set, progress broadcasts leave the
     * bar alone so they do not fight the drag.
     */
    private boolean isPressDownMusic = false;
    /**
     * Holds the fromUser flag of the latest bar change, so a release seeks only when the user
     * moved the bar, not when a broadcast set it.
     */
    private boolean isUseMusicProgress = false;
    /**
     * Last bar value from 0 to 100, read on release as the seek target.
     */
    private int currnetPlayProgress = 0;
    // A fixed "." separator, so Float.parseFloat reads what it formats under any locale.
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Registering here rather than in a view callback means updates arrive for the whole life of
     * the fragment, matching the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    /**
     * All seven actions go to one receiver, which tells them apart by action string.
     */
    private void initFilter() {
        IntentFilter statFilter = new IntentFilter();
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.STOP");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.PAUSE");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.PLAY_BUFFER");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.DURECTION.TIME");
        statFilter.addAction("com.gz.tfw.healthysports.ACTION.NAME");
        getActivity().registerReceiver(registerReceiver, statFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_music_index;
    }


    @Override
    public void initView() {
    }

    /**
     * Runs on the main thread, so it can write to the bound views directly; it relies on the views
     * being bound before the first broadcast.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.gz.tfw.healthysports.ACTION.DURECTION"://播放进度
                    // Elapsed play time; defaults to 0 when the extra is absent.
                    int time = intent.getIntExtra("time", 0);

                    int playAllDuration = mMainActivity.getMusicService().getPlayAllDuration();
                    // Any progress tick short of the end shows the pause icon, so the button
                    // follows playback even if the PLAY broadcast was missed.
                    if (time < playAllDuration) {
                        playOrPauseIb.setImageResource(R.drawable.ic_svg_sleep_pause);
                    }
                    //count percent
                    int playDuration = playAllDuration > 0 ? (int) (Float.parseFloat(decimalFormat.format((double) time / playAllDuration)) * 100) : 0;
                    // The percent above is the played fraction rounded to two decimals and scaled
                    // to 0..100, e.g. time 45000 of 180000 gives "0.25", so 25. A fraction of
                    // 0.256 is rounded to "0.26" first. With no length known yet it is 0.
                    Log.i("BaseFragment", "playDuration=" + playDuration);
                    // Skipped during a drag so the thumb stays under the finger.
                    if (!isPressDownMusic) {
                        sleepMusicCmpb.setValue(playDuration);
                    }


                    //Duration Config
                    currentDurationTv.setText(TimeUtils.formatTime(time));
                    allDurationTv.setText(TimeUtils.formatTime(playAllDuration));


                    break;
                case "com.gz.tfw.healthysports.ACTION.PAUSE"://暂停
                    playState(false);
                    break;
                case "com.gz.tfw.healthysports.ACTION.PLAY"://开始播放
                    playState(true);
                    break;
                // Besides the play icon, both time labels reset to zero.
                case "com.gz.tfw.healthysports.ACTION.STOP"://停止播放
                    playState(false);
                    currentDurationTv.setText(TimeUtils.formatTime(0));
                    allDurationTv.setText(TimeUtils.formatTime(0));
                    break;

                case "com.gz.tfw.healthysports.ACTION.DURECTION.TIME":
                    int playTime = intent.getIntExtra("time", 0);
                    Log.i("BaseFragment", "play time=" + playTime);
                    // This time extra is multiplied by 1000 before it goes through the same
                    // formatter that takes the progress time unscaled, e.g. 90 becomes 90000.
                    clockTv.setText(TimeUtils.formatTime(playTime * 1000));
                    break;

                case "com.gz.tfw.healthysports.ACTION.NAME":
                    String name = intent.getStringExtra("name");
                    nameTv.setText(name);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns false so the bar still receives each event and keeps its own drag handling; this
     * listener only watches down and up.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                isPressDownMusic = true;
                Log.i("BaseFragment", "CircularMusicProgressBar ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.i("BaseFragment", "CircularMusicProgressBar currnetPlayProgress=" + currnetPlayProgress);
                // A release after a real drag seeks to the fraction of the track, e.g. progress 40
                // gives 0.4; a tap without movement seeks nowhere.
                if (isUseMusicProgress) {
                    mMainActivity.getMusicService().setPlayerDuration(currnetPlayProgress / 100f);
                }
                // Both flags reset on every release so the next broadcast can move the bar again.
                isPressDownMusic = false;
                isUseMusicProgress = false;
                Log.i("BaseFragment", "CircularMusicProgressBar ACTION_UP");
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void playState(boolean isPlay) {
        playOrPauseIb.setImageResource(isPlay ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
    }

    /**
     * Cached result of the audio category request, reused to skip the network on later opens.
     */
    private MeditationMusicBean mMeditationMusicBean;
    /**
     * The bundled playlist parsed from assets in initData; the play button hands its data list to
     * the service.
     */
    MeditationHomeMusicBean musicBean;

    @Override
    public void initData() {

        // The playlist comes from the app's own assets file, parsed with fastjson into the bean.
        String musicStr = FileUtil.getAssets(getActivity(), "tide_music.json");
        musicBean = JSONObject.parseObject(musicStr, MeditationHomeMusicBean.class);
        Log.i("BaseFragment", "musicStr " + musicStr);
        Log.i("BaseFragment", "musicBean " + musicBean);


        // Builds 60 picker entries, "1min" through "60min"; the timer handler relies on each
        // ending in the three characters "min".
        for (int i = 1; i <= 60; i++) {
            timeLists.add(i + "min");
        }

        sleepMusicCmpb.setValue(0);

        sleepMusicCmpb.setOnCircularBarChangeListener(new OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularMusicProgressBar item, int progress, boolean b) {
                Log.i("BaseFragment", "onProgressChanged: progress: " + progress + " ,fromUser= " + b);
                // Stores the fromUser flag with each change, so programmatic setValue calls from
                // the receiver clear it.
                isUseMusicProgress = b;
                currnetPlayProgress = progress;
            }

            @Override
            public void onClick(CircularMusicProgressBar seekBar) {
                Log.i("BaseFragment", "CircularMusicProgressBar onClick");
            }

            @Override
            public void onLongPress(CircularMusicProgressBar seekBar) {
                Log.i("BaseFragment", "CircularMusicProgressBar onLongPress");
            }
        });

        // Touch goes to onTouch, which pairs with this change listener to seek only on release.
        sleepMusicCmpb.setOnTouchListener(this);

        initBanner();


    }

    /**
     * Fills the banner with seven local images, one BannerBean each.
     */
    private void initBanner() {
        int[] banners = new int[]{
                R.mipmap.bg1,
                R.mipmap.bg2,
                R.mipmap.bg3,
                R.mipmap.bg4,
                R.mipmap.bg5,
                R.mipmap.bg8,
                R.mipmap.bg9

        };

        List<BannerBean> lists = new ArrayList<>();
        for (int i = 0; i < banners.length; i++) {
            BannerBean bean = new BannerBean();
            bean.setBannerImg(banners[i]);
            lists.add(bean);
        }

        //设置适配器
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new MyBannerAdapter(getActivity(), lists))
                .setIndicator(new CircleIndicator(getContext()));
        // Advances every 20000 ms; tying the banner to this lifecycle lets it follow fragment
        // start and stop.
        mBanner.setLoopTime(20000);
        mBanner.start();
        // A tap only records the clicked position in currentPos.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                currentPos = position;
            }
        });
    }


    /**
     * Filled once in initData and shown as the timer picker entries.
     */
    private List<String> timeLists = new ArrayList<>();
    private int currentPos = 0;

    /**
     * One handler for the six clickable views, picked by view id.
     */
    @OnClick({R.id.ll_time, R.id.ll_sleep_music, R.id.iv_share, R.id.play, R.id.ib_next, R.id.ib_prev})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time://选择时间
                // Picking an entry sets a sleep timer in minutes on the application-level service.
                showInfoDialog(timeLists, new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Drops the trailing "min" and parses the rest, e.g. "15min" has length 5,
                        // substring(0, 2) is "15", so the timer is 15 minutes.
                        int min = Integer.parseInt(timeLists.get(index).substring(0, timeLists.get(index).length() - 3));
                        BaseApplication.mSleepMusicService.setPlayTimer(min);
                    }
                });

                break;
            case R.id.ll_sleep_music:
                obtainAudioData();
                break;
            case R.id.iv_share:
                startShare();
                break;
            case R.id.play:
                // Before the service has played anything, the first press loads the asset playlist
                // and starts its first entry, so that list needs at least one item; later presses
                // toggle pause and play, and the icon then follows isPlaying.
                if (!mMainActivity.getMusicService().getPlayInitState()) {
                    mMainActivity.getMusicService().setPlayrList(musicBean.getData());
                    PlayerList mPlayerlistDatas = musicBean.getData().get(0);
                    mMainActivity.getMusicService().playMusicToUrl(mPlayerlistDatas);
                } else {
                    //播放音乐
                    if (mMainActivity.getMusicService().isPlaying()) {
                        mMainActivity.getMusicService().pause();
                    } else {
                        mMainActivity.getMusicService().play();
                    }
                }

                //根据播放状态切换图标
                playState(mMainActivity.getMusicService().isPlaying());
                break;
            case R.id.ib_prev:
                // Previous and next go to the application-level service, not the one reached
                // through MainActivity.
                BaseApplication.mSleepMusicService.playPrev();
                break;
            case R.id.ib_next:
                BaseApplication.mSleepMusicService.playNext();
                break;
        }
    }

    /**
     * Opens a bottom sheet whose two rows share one click listener.
     */
    private void startShare() {

        BottomDialog.create(getFragmentManager())
                .setLayoutRes(R.layout.dialog_share_layout)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RelativeLayout mRlWechat = v.findViewById(R.id.mRlWechat);
                        RelativeLayout mRlWeixinFriends = v.findViewById(R.id.mRlWeixinFriends);
                        mRlWechat.setOnClickListener(listener);
                        mRlWeixinFriends.setOnClickListener(listener);
                    }
                })
                .show();
    }

    /**
     * Both rows share one image resource and differ only in the boolean passed to shareAppImage:
     * false for a friend, true for the moments feed.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mRlWechat: //分享图片给微信好友
                    ToastUtils.show(getActivity(), "微信");
                    WXShareOrLogin.getInstance(getActivity()).shareAppImage(R.mipmap.share_bg, false);
                    break;
                case R.id.mRlWeixinFriends: //分享图片给微信朋友圈
                    ToastUtils.show(getActivity(), "朋友圈");
                    WXShareOrLogin.getInstance(getActivity()).shareAppImage(R.mipmap.share_bg, true);
                    break;
            }
        }
    };

    /**
     * Shows the category sheet from cache when it holds data; otherwise requests it, showing a
     * blocking loading dialog until the reply arrives.
     */
    private void obtainAudioData() {

        // Built before either branch so the network callback can fill and show the same dialog.
        ActionSheetSleepDialog actionSheetSleepDialog = new ActionSheetSleepDialog(getActivity()).builder();

        if (null != mMeditationMusicBean && null != mMeditationMusicBean.getData() && mMeditationMusicBean.getData().size() > 0) {
            actionSheetSleepDialog.showTitle(mMeditationMusicBean);
            actionSheetSleepDialog.show();
            return;
        }

        // setCanceled(false) keeps the user from dismissing it; success and failure both dismiss
        // it.
        XLoadingDialog.with(getActivity()).setCanceled(false).setOrientation(LinearLayout.VERTICAL).setBackgroundColor(Color.parseColor("#aa000000")).setMessageColor(Color.WHITE).setMessage("获取数据中...").show();


        // Asks for categories with pid 0 and type 0.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", 0);
        params.put("type", 0);
        XHttp.obtain().get("https://api.example/hypnosis/audio_category", params, new HttpCallBack<MeditationMusicBean>() {
            @Override
            public void onSuccess(MeditationMusicBean bean) {
                XLoadingDialog.with(getActivity()).dismiss();
                // The response is kept before it is checked, so the next click takes the cached
                // branch once its data list is non-empty.
                mMeditationMusicBean = bean;
                Log.e("BaseFragment", "onSuccess=" + bean);
                if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                    actionSheetSleepDialog.showTitle(bean);
                    actionSheetSleepDialog.show();
                } else {
                    ToastUtils.show(getActivity(), "没有数据");
                }

            }

            // On failure nothing is cached, so the next click requests again.
            @Override
            public void onFailed(String error) {
                Log.e("BaseFragment", "onFailed=" + error);
                XLoadingDialog.with(getActivity()).dismiss();
            }
        });

    }


    /**
     * Stops the banner's auto-scroll while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    /**
     * Unregisters the receiver from the same activity it was registered on in onCreate, then
     * releases the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != registerReceiver) {
            getActivity().unregisterReceiver(registerReceiver);
        }
        mBanner.destroy();
    }

    /**
     * 弹出选择器
     */
    public void showInfoDialog(List<String> lists, OnItemSelectedListener listener) {
        // Builds a dialog with a wheel of the given entries; the same listener receives scroll
        // selections and the OK press.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_circle_wheelview, null);
        final WheelView wheelView = view.findViewById(R.id.wheelview);

        // Text size 20, spacing multiplier 2.0 and a full-width divider only style the wheel.
        wheelView.setTextSize(20);
        // 下边的文字和分割线的间隔
        wheelView.setLineSpacingMultiplier(2.0F);
        // 设置分割线的类型
        wheelView.setDividerType(WheelView.DividerType.FILL);


        //设置数据源
        wheelView.setAdapter(new ArrayWheelAdapter<>(lists));
        dialog.setContentView(view);
        dialog.show();

        //设置监听
        wheelView.setOnItemSelectedListener(listener);


        // Cancel detaches the selection listener before closing, so the wheel reports no further
        // selections.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelView.setOnItemSelectedListener(null);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK applies the entry shown, which may be the first one, never scrolled to.
                listener.onItemSelected(wheelView.getCurrentItem());
                dialog.dismiss();
            }
        });
    }

}
