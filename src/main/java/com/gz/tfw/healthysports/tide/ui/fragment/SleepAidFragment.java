/*
 * Builds a screen with a looping banner and three horizontal audio lists, and sends clicked items
 * to the host activity's music service to play or pause. initData first fills each list with six
 * built-in entries, which creates the three adapters. It then requests an audio list and a banner
 * list over HTTP. The first three audio groups replace the three lists' contents in order. All
 * three lists share clickHomeItem, which clears each list's previously selected item using a
 * remembered position per list.
 */
package com.gz.tfw.healthysports.tide.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.BannerData;
import com.gz.tfw.healthysports.tide.player.PlayerBean;
import com.gz.tfw.healthysports.tide.player.PlayerData;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.adapter.MyBannerAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepAidAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepAidFragment extends BaseFragment {

    /**
     * These five views are filled by SleepAidFragment_ViewBinding from the inflated layout, and
     * each one is required there, so binding fails if the layout lacks its id.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rlv_noon)
    RecyclerView noonRlv;
    @BindView(R.id.rlv_day)
    RecyclerView dailyRlv;
    @BindView(R.id.rlv_help_sleep)
    RecyclerView sleepRlv;
    @BindView(R.id.tv_daily)
    TextView dailyTv;


    private Typeface mTypeface;

    /**
     * One adapter per list, each created by an init method before showItemData uses it. Adapter 1
     * drives dailyRlv, adapter 2 drives noonRlv and adapter 3 drives sleepRlv, so the numbering
     * follows response group order, not the view field names.
     */
    SleepAidAdapter sleepAidAdapter1;
    SleepAidAdapter sleepAidAdapter2;
    SleepAidAdapter sleepAidAdapter3;
    /**
     * Set by casting the context in onAttach, so attaching to any host other than MainActivity
     * throws ClassCastException.
     */
    private MainActivity mainActivity;

    /**
     * These hold the last clicked position in lists 1, 2 and 3, so the next click can clear that
     * item's selection. They start at 0, so the first click in a list deselects item 0.
     */
    private int currentPos1 = 0;
    private int currentPos2 = 0;
    private int currentPos3 = 0;

    /**
     * Prefix joined to every default audio path below.
     */
    String urlPath = "https://sleep-audio.example";

    /**
     * Puts both strings in the argument bundle, and onCreate copies them into the inherited
     * mParam1 and mParam2.
     */
    public static SleepAidFragment newInstance(String param1, String param2) {
        SleepAidFragment fragment = new SleepAidFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and the params are
        // then left unset.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meditation_home;
    }

    @Override
    public void initView() {
    }


    /**
     * Requests banner data with type 0. Because onFailed is empty and a null result is skipped,
     * the banner then stays empty.
     */
    private void obtainBannerData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);

        XHttp.obtain().get("https://api.example/sleep/banner_list", map, new HttpCallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData bannerData) {
                if (bannerData != null) {
                    showBanner(bannerData);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void showBanner(BannerData data) {
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MyBannerAdapter(getActivity(), data.getData()))
                .setIndicator(new CircleIndicator(getContext()));

        // 5 * 1000 ms gives five seconds between slides.
        mBanner.setLoopTime(5 * 1000);
        mBanner.start();

    }

    @Override
    public void initData() {
        // Depends on dailyTv and the three RecyclerViews already being bound, since it uses them
        // straight away.
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/NotoSerif-Regular.ttf");
        dailyTv.setTypeface(mTypeface);
        noonRlv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        dailyRlv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        sleepRlv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // The defaults must be built before the requests. They create the adapters that
        // showItemData fills, and they stay on screen until a response arrives.
        initDailyData();
        initSleepData();
        initNoonData();
        obtainAudioData();
        obtainBannerData();


    }

    private void obtainAudioData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);

        // Asks for audio groups with type 1. On success the response is logged and passed to
        // showItemData. A failure is only logged, so the defaults stay shown.
        XHttp.obtain().get("https://api.example/meditation/audio_list", map, new HttpCallBack<PlayerBean>() {
            @Override
            public void onSuccess(PlayerBean playerBean) {
                Log.e("SleepMusicService", "onSuccess=" + playerBean.toString());
                showItemData(playerBean);
            }

            @Override
            public void onFailed(String error) {
                Log.e("MainActivity", "onFailed=" + error);
            }
        });
    }

    /**
     * A null response or null data rebuilds the defaults instead of updating the lists.
     */
    private void showItemData(PlayerBean playerBean) {
        if (playerBean == null || playerBean.getData() == null) {
            // 无网络数据时使用本地默认列表
            initDailyData();
            initSleepData();
            initNoonData();
            return;
        }
        // Groups map by index: group 0 goes to adapter 1, group 1 to adapter 2 and group 2 to
        // adapter 3. Extra groups are ignored, and a missing group leaves its list unchanged. For
        // example, a two-group response replaces lists 1 and 2 and keeps the defaults in list 3.
        List<PlayerData> list = playerBean.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // Clearing first makes the group replace the current items rather than append to
                // them.
                sleepAidAdapter1.removeAll();
                sleepAidAdapter1.addAll(list.get(i).getList());
            } else if (i == 1) {
                sleepAidAdapter2.removeAll();
                sleepAidAdapter2.addAll(list.get(i).getList());
            } else if (i == 2) {
                sleepAidAdapter3.removeAll();
                sleepAidAdapter3.addAll(list.get(i).getList());

            }
        }
    }

    private void initDailyData() {
        // Pairs the name and URL arrays by index, so the two must have the same length. A longer
        // URL array leaves its tail unused, and a shorter one throws
        // ArrayIndexOutOfBoundsException.
        List<PlayerList> dataLists = new ArrayList<>();
        String[] daily_name = new String[]{"雨声助眠", "海浪助眠", "脑波助眠", "林中鸟语", "自然", "动物"};
        String[] daily_resource = new String[]{
                urlPath + "/thunderstorm/Vinal%E6%B2%90%E9%9F%B3%20-%20%E9%9B%B7%E9%9B%A8%E5%A3%B0.mp3",
                urlPath + "/sea_wave/%E7%BA%AF%E9%9F%B3%E4%B9%90%20-%20%E6%B5%B7%E6%B5%AA%E5%A3%B0%E6%B5%B7%E9%B8%A5%E5%A3%B0.mp3",
                urlPath + "/brain_waves/%E5%8F%B3%E8%84%91%E5%BC%80%E5%8F%91%E9%98%BF%E5%B0%94%E6%B3%95%E8%84%91%E6%B3%A2%E8%83%8E%E6%95%99%E9%9F%B3%E4%B9%902%E7%A5%9E%E5%A5%87a%E8%84%91%E6%B3%A2%E9%9F%B3%E4%B9%90%E6%9B%B2%E7%9B%AE2.mp3",
                urlPath + "/brid/RW%20%E8%87%AA%E7%84%B6%E8%BD%BB%E6%9D%BE%E7%9A%84%E9%9F%B3%E4%B9%90%20-%20%E9%B8%9F%E5%84%BF%E7%9A%84%E6%94%BE%E6%9D%BE%E5%A3%B0.mp3",
                urlPath + "/naturl/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E5%A4%9A%E9%9B%A8%E7%9A%84%E6%A3%AE%E6%9E%97.mp3",
                urlPath + "/animal/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E9%9B%A8%E4%B8%AD%E7%9A%84%E9%B8%9F.mp3"
        };
        for (int i = 0; i < daily_name.length; i++) {
            PlayerList playerList = new PlayerList();
            playerList.setSelect(false);
            playerList.setName(daily_name[i]);
            playerList.setAudio_url(daily_resource[i]);
            dataLists.add(playerList);
        }
        // Each call makes a new adapter object, so the click listener below and showItemData
        // always use the latest one.
        sleepAidAdapter1 = new SleepAidAdapter(getActivity(), dailyRlv, dataLists);
        dailyRlv.setAdapter(sleepAidAdapter1);
        sleepAidAdapter1.setSleepPlayListener(new SleepAidAdapter.SleepMusicPlayInterface() {
            @Override
            public void onClick(int position, boolean play) {
                clickHomeItem(sleepAidAdapter1, position, play, 1);
            }
        });
    }

    /**
     * 点击事件：播放或暂停所点条目，并更新该列表的选中状态
     */
    private void clickHomeItem(SleepAidAdapter mAdapter, int position, boolean play, int tag) {
        // play is the item's state before the click: false starts playback and true pauses it. The
        // whole list goes to the music service on every click, so the service's list follows the
        // last list clicked.
        PlayerList sleepData = mAdapter.getItem(position);
        mainActivity.getMusicService().setPlayrList(mAdapter.getDataLists());
        if (sleepData != null) {
            if (!play) {
                // URL playback starts on a new thread, so the click handler returns before the
                // audio loads. Pause is called directly.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.getMusicService().playMusicToUrl(sleepData);
                    }
                }).start();
            } else {
                mainActivity.getMusicService().pause();
            }
        }

        // The tag picks which remembered position to clear. Example: in list 1 with item 2
        // playing, clicking item 4 clears item 2, stores 4 in currentPos1, then marks item 4
        // selected because play was false.
        if (tag == 1) {
            mAdapter.getItem(currentPos1).setSelect(false);
            currentPos1 = position;
        } else if (tag == 2) {
            mAdapter.getItem(currentPos2).setSelect(false);
            currentPos2 = position;
        } else if (tag == 3) {
            mAdapter.getItem(currentPos3).setSelect(false);
            currentPos3 = position;
        }

        // The selection shows the new state: selected when playback was started, cleared when
        // paused. notifyDataSetChanged redraws every row, so both the old and the new item
        // refresh.
        mAdapter.getItem(position).setSelect(!play);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 描述：助眠数据
     */
    private void initSleepData() {
        // Built the same way as initDailyData, with the same six names and URLs. The adapter is
        // attached to noonRlv and reports clicks with tag 2.
        List<PlayerList> sleepDataLists = new ArrayList<>();
        String[] sleep_name = new String[]{"雨声助眠", "海浪助眠", "脑波助眠", "林中鸟语", "自然", "动物"};
        String[] sleep_resource = new String[]{
                urlPath + "/thunderstorm/Vinal%E6%B2%90%E9%9F%B3%20-%20%E9%9B%B7%E9%9B%A8%E5%A3%B0.mp3",
                urlPath + "/sea_wave/%E7%BA%AF%E9%9F%B3%E4%B9%90%20-%20%E6%B5%B7%E6%B5%AA%E5%A3%B0%E6%B5%B7%E9%B8%A5%E5%A3%B0.mp3",
                urlPath + "/brain_waves/%E5%8F%B3%E8%84%91%E5%BC%80%E5%8F%91%E9%98%BF%E5%B0%94%E6%B3%95%E8%84%91%E6%B3%A2%E8%83%8E%E6%95%99%E9%9F%B3%E4%B9%902%E7%A5%9E%E5%A5%87a%E8%84%91%E6%B3%A2%E9%9F%B3%E4%B9%90%E6%9B%B2%E7%9B%AE2.mp3",
                urlPath + "/brid/RW%20%E8%87%AA%E7%84%B6%E8%BD%BB%E6%9D%BE%E7%9A%84%E9%9F%B3%E4%B9%90%20-%20%E9%B8%9F%E5%84%BF%E7%9A%84%E6%94%BE%E6%9D%BE%E5%A3%B0.mp3",
                urlPath + "/naturl/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E5%A4%9A%E9%9B%A8%E7%9A%84%E6%A3%AE%E6%9E%97.mp3",
                urlPath + "/animal/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E9%9B%A8%E4%B8%AD%E7%9A%84%E9%B8%9F.mp3"
        };

        for (int i = 0; i < sleep_name.length; i++) {
            PlayerList sleepData = new PlayerList();
            sleepData.setSelect(false);
            sleepData.setName(sleep_name[i]);
            sleepData.setAudio_url(sleep_resource[i]);
            sleepDataLists.add(sleepData);
        }
        sleepAidAdapter2 = new SleepAidAdapter(getActivity(), noonRlv, sleepDataLists);
        noonRlv.setAdapter(sleepAidAdapter2);
        sleepAidAdapter2.setSleepPlayListener(new SleepAidAdapter.SleepMusicPlayInterface() {
            @Override
            public void onClick(int position, boolean play) {
                clickHomeItem(sleepAidAdapter2, position, play, 2);
            }
        });
    }

    /**
     * 描述：午间数据
     */
    private void initNoonData() {
        List<PlayerList> noonDataLists = new ArrayList<>();
        // These midday names reuse the same six URLs as the other lists. The adapter goes on
        // sleepRlv and reports clicks with tag 3.
        String[] noon_name = new String[]{"午休专属3", "发呆放空", "午后休息", "缓解焦虑", "午休专属1", "午休专属2"};
        String[] noon_resource = new String[]{
                urlPath + "/thunderstorm/Vinal%E6%B2%90%E9%9F%B3%20-%20%E9%9B%B7%E9%9B%A8%E5%A3%B0.mp3",
                urlPath + "/sea_wave/%E7%BA%AF%E9%9F%B3%E4%B9%90%20-%20%E6%B5%B7%E6%B5%AA%E5%A3%B0%E6%B5%B7%E9%B8%A5%E5%A3%B0.mp3",
                urlPath + "/brain_waves/%E5%8F%B3%E8%84%91%E5%BC%80%E5%8F%91%E9%98%BF%E5%B0%94%E6%B3%95%E8%84%91%E6%B3%A2%E8%83%8E%E6%95%99%E9%9F%B3%E4%B9%902%E7%A5%9E%E5%A5%87a%E8%84%91%E6%B3%A2%E9%9F%B3%E4%B9%90%E6%9B%B2%E7%9B%AE2.mp3",
                urlPath + "/brid/RW%20%E8%87%AA%E7%84%B6%E8%BD%BB%E6%9D%BE%E7%9A%84%E9%9F%B3%E4%B9%90%20-%20%E9%B8%9F%E5%84%BF%E7%9A%84%E6%94%BE%E6%9D%BE%E5%A3%B0.mp3",
                urlPath + "/naturl/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E5%A4%9A%E9%9B%A8%E7%9A%84%E6%A3%AE%E6%9E%97.mp3",
                urlPath + "/animal/%E5%A4%A7%E8%87%AA%E7%84%B6%20-%20%E9%9B%A8%E4%B8%AD%E7%9A%84%E9%B8%9F.mp3"
        };
        for (int i = 0; i < noon_name.length; i++) {
            PlayerList noonData = new PlayerList();
            noonData.setSelect(false);
            noonData.setName(noon_name[i]);
            noonData.setAudio_url(noon_resource[i]);
            noonDataLists.add(noonData);
        }

        sleepAidAdapter3 = new SleepAidAdapter(getActivity(), sleepRlv, noonDataLists);
        sleepRlv.setAdapter(sleepAidAdapter3);
        sleepAidAdapter3.setSleepPlayListener(new SleepAidAdapter.SleepMusicPlayInterface() {
            @Override
            public void onClick(int position, boolean play) {
                clickHomeItem(sleepAidAdapter3, position, play, 3);
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops banner looping while the fragment is stopped. The null check skips this when the
        // banner field is unset.
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            // Releases the banner when the fragment is destroyed. Only banner.start, run from
            // showBanner, starts it again.
            mBanner.destroy();
        }
    }
}
