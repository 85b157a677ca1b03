/*
 * Shows a bottom sheet that is the full screen width and three quarters of its height, with a
 * horizontal row of tabs above a three-column grid of audio tracks. builder() must run first,
 * because it inflates the views and creates the Dialog that the other methods use. The sheet is
 * filled in one of two ways. setMusicData takes ready-made tab lists, and a tapped track plays or
 * pauses through BaseApplication.mSleepMusicService. showTitle takes categories and pages each
 * category's tracks in from the server through obtainMusiceData and showStoryData. Both ways set
 * new adapters on the same two RecyclerViews, and the paging path shares currentMusicData, mPage
 * and musicAdapter between taps, requests and responses.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.SleepStoryBean;
import com.gz.tfw.healthysports.tide.bean.SleepStoryData;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicBean;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicData;
import com.gz.tfw.healthysports.tide.player.PlayerBean;
import com.gz.tfw.healthysports.tide.player.PlayerData;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepMusicAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepTitleAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.meditation.MeditationHomeMusicAdapter;
import com.gz.tfw.healthysports.tide.ui.adapter.meditation.MeditationTitleAdapter;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:底部弹出框，模仿ios的ActionSheet效果
 */


public class ActionSheetSleepDialog {


    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * Index of the selected tab in the setMusicData path; a tab tap clears this tab before marking
     * the new one.
     */
    private int tabPostion = 0;
    private int currentTitle = 0;
    /**
     * Index of the selected category in the showTitle path, tracked the same way as tabPostion.
     */
    private int currentTitlePos = 0;
    /**
     * Page to request next from the server; it starts at 1 and goes up only after a page loads and
     * more pages remain.
     */
    private int mPage = 1;

    private TextView txt_title;
    private ImageView cancel;
    RecyclerView sleepMusicRlv;
    RecyclerView sleepTitleRlv;
    SleepMusicAdapter sleepMusicAdapter;
    SleepTitleAdapter titleAdapter;
    /**
     * Grid adapter for the paging path; the first non-empty page creates it and it is reused after
     * that, so later pages are appended to it.
     */
    MeditationHomeMusicAdapter musicAdapter;
    /**
     * Category whose id is sent as cid; while it is null, no request is made.
     */
    private MeditationMusicData currentMusicData;

    /**
     * Tabs from the latest setMusicData call; tab taps read their track lists from here, so they
     * follow later calls.
     */
    private List<PlayerData> mPlayerData;


    public ActionSheetSleepDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Builds the view and the Dialog and returns this for chaining; call it before any other
     * method, because they all use the fields set here.
     */
    public ActionSheetSleepDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet_sleep, null);
        view.setMinimumWidth(display.getWidth());

        txt_title = view.findViewById(R.id.txt_title);
        cancel = view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is only assigned further down, but a tap can only happen once the dialog
                // is shown, so it is set by then.
                dialog.dismiss();
            }
        });


        sleepMusicRlv = view.findViewById(R.id.rlv_music);
        sleepTitleRlv = view.findViewById(R.id.rlv_title);


        sleepMusicRlv.setLayoutManager(new GridLayoutManager(context, 3));
        sleepTitleRlv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));




        dialog = new Dialog(context, R.style.DialogActionSheetStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);  //dialog显示在左下角
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom-left gravity, offsets of 0 place the sheet flush against the bottom and left
        // edges.
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = d.getWidth(); // 宽度
        // Three quarters of the screen height in whole pixels: a display 1920 pixels tall gives
        // 1440.
        lp.height = d.getHeight() * 3 / 4;
        dialogWindow.setAttributes(lp);
        return this;

    }


    /**
     * data.getData() must hold at least one tab, because get(0) throws on an empty list. Every
     * call selects tab 0 and shows its tracks.
     */
    public ActionSheetSleepDialog setMusicData(PlayerBean data) {

        mPlayerData = data.getData();

        // The first call creates the tab adapter and its click listener; later calls keep that
        // adapter and only swap its contents.
        if (titleAdapter == null) {
            mPlayerData.get(0).setSelect(true);
            titleAdapter = new SleepTitleAdapter(context, sleepTitleRlv, mPlayerData);
            sleepTitleRlv.setAdapter(titleAdapter);
            titleAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clearing the old tab before marking the new one keeps a single tab selected;
                    // tapping the selected tab clears and then sets the same item, so it stays
                    // selected.
                    titleAdapter.getItem(tabPostion).setSelect(false);
                    titleAdapter.getItem(position).setSelect(true);
                    tabPostion = position;
                    titleAdapter.notifyDataSetChanged();
                    Log.i("dialog", "tabPostion"+".getList()=" + mPlayerData.get(tabPostion).getList());
                    showMusicData(mPlayerData.get(tabPostion).getList());
                }
            });

        } else {
            // Reset to 0 because tab 0 is marked next, so the next tap clears the tab that really
            // shows as selected.
            tabPostion = 0;
            mPlayerData.get(0).setSelect(true);
            titleAdapter.removeAll();
            titleAdapter.addAll(data.getData());
        }



        showMusicData(mPlayerData.get(0).getList());




        return this;
    }

    private void showMusicData(List<PlayerList> musicData){
        Log.i("dialog", "sleepMusicAdapter=" + sleepMusicAdapter);
            if (mPlayerData != null) {
                // Each call builds a new adapter and replaces the grid's adapter, so the selection
                // is held in the PlayerList items, not in the adapter. Nothing is shown until
                // setMusicData has stored tabs.
                final SleepMusicAdapter sleepMusicAdapter = new SleepMusicAdapter(context, sleepMusicRlv, musicData);
                sleepMusicRlv.setAdapter(sleepMusicAdapter);
                sleepMusicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        final PlayerList sleepMusicBean = sleepMusicAdapter.getItem(position);
                        // A tap on the selected track pauses it; any other tap selects only that
                        // track.
                        boolean wasSelect = sleepMusicBean.isSelect();
                        // Clearing every flag first leaves at most one track selected. Example:
                        // track 2 is playing and track 5 is tapped, so wasSelect is false, all
                        // flags clear, and track 5 becomes selected and plays. Tapping track 5
                        // again gives wasSelect true, so it ends unselected and the service
                        // pauses.
                        for (PlayerList item : sleepMusicAdapter.getDataLists()) {
                            item.setSelect(false);
                        }
                        sleepMusicAdapter.getItem(position).setSelect(!wasSelect);
                        sleepMusicAdapter.notifyDataSetChanged();
                        if(sleepMusicBean.isSelect()){
                            // Playing runs on a new thread for each tap, while pause is called
                            // directly on the thread that handles the tap.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The service receives the whole grid list before the tapped
                                    // track, so it plays within the current tab.
                                    BaseApplication.mSleepMusicService.setPlayrList(sleepMusicAdapter.getDataLists());
                                    BaseApplication.mSleepMusicService.playMusicToUrl(sleepMusicBean);
                                }
                            }).start();

                        }else{
                            BaseApplication.mSleepMusicService.pause();
                        }
                    }
                });
            }
    }


    /**
     * 设置标题
     */
    public ActionSheetSleepDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }


    /**
     * 设置是否可以取消
     */
    public ActionSheetSleepDialog setCancelable(boolean cancel) {
        // These setters pass straight to the Dialog made in builder(); calling them before
        // builder() throws NullPointerException.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击空白处是否可以取消
     */
    public ActionSheetSleepDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * 点击条目的监听
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public void selectItem() {

    }


    public void showTitle(MeditationMusicBean meditationMusicBean) {

        // Nothing is shown when there is no data or when the first entry has no child list. A
        // non-null data list must still hold at least one entry, because get(0) throws on an empty
        // list.
        if(meditationMusicBean.getData() == null ||
                meditationMusicBean.getData().get(0).get_child() == null){
            return;
        }
        currentMusicData = meditationMusicBean.getData().get(0).get_child().get(0);

        // Each call makes a new category adapter and sets it on the tab row, replacing any tab
        // adapter left there by setMusicData.
        final MeditationTitleAdapter titleAdapter = new MeditationTitleAdapter(context, sleepTitleRlv,
                meditationMusicBean.getData().get(0).get_child(),1);
        sleepTitleRlv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                titleAdapter.getItem(currentTitlePos).setSelect(false);
                titleAdapter.getItem(position).setSelect(true);
                currentTitlePos = position;
                titleAdapter.notifyDataSetChanged();

                currentMusicData = titleAdapter.getItem(currentTitlePos);
                // A new category starts again at page 1 with an emptied grid; musicAdapter itself
                // is kept, so the next response is appended to it.
                mPage = 1;

                if(musicAdapter != null){
                    musicAdapter.removeAll();
                }
                obtainMusiceData();
            }
        });

        obtainMusiceData();
    }



    /**
     * 获取睡眠故事数据
     */
    private void obtainMusiceData() {
        if(currentMusicData == null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cid", currentMusicData.getId());
        map.put("page", mPage);
        map.put("pageSize", 10);
        XHttp.obtain().get("https://app-server.example/hypnosis/audio_list", map, new HttpCallBack<SleepStoryBean>() {
            @Override
            public void onSuccess(SleepStoryBean response) {
                Log.e("SleepMusicService", "onSuccess=" + response);
                // A null response or null data is ignored, and a failure is only logged, so mPage
                // and the grid stay as they were.
                if (response != null && response.getData() != null) {
                    showStoryData(response.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                Log.e("MainActivity", "onFailed=" + message);
            }
        });


    }

    private void showStoryData(SleepStoryData sleepStoryData) {
        // An empty page returns before any change, so the adapter, mPage and the load-more state
        // are all left untouched.
        if (sleepStoryData.getData() == null || sleepStoryData.getData().size() <= 0) {
            return;
        }
        if (musicAdapter == null) {
            musicAdapter = new MeditationHomeMusicAdapter(context, sleepMusicRlv, sleepStoryData.getData());
            sleepMusicRlv.setAdapter(musicAdapter);
            // The service may be null here; in that case the playlist is not handed over.
            if(BaseApplication.mSleepMusicService != null){
                BaseApplication.mSleepMusicService.setPlayrList(sleepStoryData.getData());
            }
            musicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PlayerList item = musicAdapter.getItem(position);
                    // Marks the tapped track without clearing the others, plays it, then closes
                    // the sheet.
                    item.setSelect(true);
                    musicAdapter.notifyDataSetChanged();
                    // The service plays through the category and pages shown now.
                    BaseApplication.mSleepMusicService.setPlayrList(musicAdapter.getDataLists());
                    BaseApplication.mSleepMusicService.playMusicToUrl(item);
                    dialog.dismiss();
                }
            });
            musicAdapter.setOnLoadMoreListener(new XRecyclerViewAdapter.OnLoadMoreListener() {
                @Override
                public void onRetry() {
                    // Both retry and load more fetch mPage, which showStoryData has already moved
                    // to the next page.
                    obtainMusiceData();
                }

                @Override
                public void onLoadMore() {
                    obtainMusiceData();
                }
            });
        } else {
            musicAdapter.addAll(sleepStoryData.getData());
        }

        // Example with last_page 3: after page 1 loads, mPage becomes 2 and load more is enabled;
        // after page 3 loads, 3 is not below 3, so the list shows as complete.
        if (mPage < sleepStoryData.getLast_page()) {
            mPage++;
            musicAdapter.isLoadMore(true);
        } else {
            musicAdapter.showLoadComplete();
        }
    }


}
