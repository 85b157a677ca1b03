/*
 * Shows sleep-aid music as two linked lists: a horizontal row of category titles taken from the
 * PlayerList entries given to the constructor, and a three-column grid with the children of the
 * selected title. Tapping a title marks it selected and refills the grid. Tapping a grid item
 * opens TIdeMusicActivity with that item. initData must run before any network callback, because
 * it wraps the grid in the XLoadingView that the callbacks switch between content, empty and
 * error. The adapters last only as long as the view.
 */
package com.gz.tfw.healthysports.tide.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationMusicBean;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.TIdeMusicActivity;
import com.gz.tfw.healthysports.tide.ui.adapter.tide.TideTitleAdapter;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;
import com.youth.xframe.widget.XLoadingDialog;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 助眠音乐
 */
public class TideSleepFragment extends BaseFragment{
    @BindView(R.id.rlv_tide_title)
    RecyclerView tideTitleRlv;

    @BindView(R.id.rlv_tide_music)
    RecyclerView tideMusicRlv;


    private TideTitleAdapter mTitleAdapter;
    private TideTitleAdapter mMusicAdapter;

    private List<Fragment> fragments = new ArrayList<>();



    XLoadingView xLoadingView;

    /**
     * Null when the no-argument constructor was used; initData then only shows a toast and stops.
     */
    private List<PlayerList> mPlayerLists;

    public TideSleepFragment(){

    }

    /**
     * Keeps a reference to the given list, so the selection flags set here are also seen through
     * the caller's list.
     */
    public TideSleepFragment(List<PlayerList> playerLists){
        this.mPlayerLists=playerLists;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Shows a modal dialog that the user cannot cancel, then requests the audio category list.
     * Both callbacks dismiss the dialog before they update the grid's loading view.
     */
    private void obtainData(){
        XLoadingDialog.with(getActivity())
                .setCanceled(false)//是否能取消
                .setOrientation(LinearLayout.VERTICAL)//设置内容区布局方式
                .setBackgroundColor(Color.parseColor("#aa000000"))//遮罩背景
                .setMessageColor(Color.WHITE)//设置文字颜色
                .setMessage("获取数据中...")//设置文字
                .show();//显示对话框



        XHttp.obtain().get("https://api.example/meditation/audio_cate_list", null, new HttpCallBack<MeditationMusicBean>() {
            @Override
            public void onSuccess(MeditationMusicBean result) {
                XLoadingDialog.with(getActivity())
                        .dismiss();
                Log.e("BaseFragment", "onSuccess=" + result);
                // A null result, null data or an empty data list all count as no data: a toast is
                // shown and the grid shows its empty state.
                if(result!=null&&result.getData()!=null&&result.getData().size()>0){
                    xLoadingView.showContent();
                    showMeditation(result);
                }else{
                    ToastUtils.show(getActivity(),"没有数据");
                    xLoadingView.showEmpty();
                }

            }

            @Override
            public void onFailed(String error) {
                Log.e("BaseFragment", "onFailed=" + error);
                XLoadingDialog.with(getActivity())
                        .dismiss();
                xLoadingView.showError();
            }



        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tide_sleep;
    }

    @Override
    public void initData() {
        // The layout managers are set before showTideTitle attaches adapters to these lists.
        tideTitleRlv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tideMusicRlv.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Wrapping the music grid means the loading states set by obtainData cover the grid, not
        // the title row.
        xLoadingView = XLoadingView.wrap(tideMusicRlv);
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Returning here also skips the network request.
        if (mPlayerLists==null){
            ToastUtils.show(getActivity(),"没有数据！");
            return;
        }
        showTideTitle();
        obtainData();

    }

    @Override
    public void initView() {

    }

    /**初始化tide-title*/
    private void showTideTitle(){
        // The list must hold at least one entry, because entry 0 is selected here and
        // showMusicTitle(0) runs below. On the first build entry 0 is marked selected; later calls
        // only reload the list into the existing adapter.
        if (mTitleAdapter==null){
            mPlayerLists.get(0).setSelect(true);//默认选中第一项
            mTitleAdapter = new TideTitleAdapter(getContext(),tideTitleRlv,mPlayerLists,0);
            tideTitleRlv.setAdapter(mTitleAdapter);
            mTitleAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    refreshTitle(i);//刷新标题
                    showMusicTitle(i);//显示
                }
            });
        }else {
            mTitleAdapter.removeAll();
            mTitleAdapter.addAll(mPlayerLists);
        }

        // Each call fills the grid with the children of entry 0.
        showMusicTitle(0);

    }

    /**刷新标题*/
    private void refreshTitle(int pos){
        for (PlayerList playerList:mPlayerLists){
            playerList.setSelect(false);
        }
        mPlayerLists.get(pos).setSelect(true);
        mTitleAdapter.notifyDataSetChanged();
    }


    /**
     * Creates the grid adapter on first use with an empty list. Each call then replaces its items
     * with the children of entry pos, so the grid shows one category at a time.
     */
    private void showMusicTitle(int pos){
        Log.i("BaseFragment","mPlayerLists="+mPlayerLists);
        Log.i("BaseFragment","mPlayerLists.get(pos).get_child()="+mPlayerLists.get(pos).get_child());
        if (mMusicAdapter==null){
            mMusicAdapter = new TideTitleAdapter(getContext(),tideMusicRlv,new ArrayList<PlayerList>(),1);
            tideMusicRlv.setAdapter(mMusicAdapter);
            mMusicAdapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                    // The tapped child is passed whole as the "params" extra, and the new screen
                    // slides in from the right.
                    PlayerList playerList = mMusicAdapter.getItem(i);
                    Intent intent = new Intent(getActivity(), TIdeMusicActivity.class);
                    intent.putExtra("params",playerList);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);


                }
            });
        }
        mMusicAdapter.removeAll();
        mMusicAdapter.addAll(mPlayerLists.get(pos).get_child());

    }

    private void showMeditation(MeditationMusicBean formBean){


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** A new view gets new adapters from initData. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleAdapter = null;
        mMusicAdapter = null;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
