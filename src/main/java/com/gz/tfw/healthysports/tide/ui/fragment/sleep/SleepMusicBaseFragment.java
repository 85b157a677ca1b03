/*
 * Base for sleep-music screens that show a four-column grid of PlayerList items with single
 * selection. Subclasses supply the items through getData and react to taps through
 * onClickPlayerItem. initData wires both to SleepMusicAdapter and keeps the last tapped position
 * in currentPosition.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.adapter.SleepMusicAdapter;
import com.gz.tfw.healthysports.tide.ui.fragment.BaseFragment;

import java.util.List;

public abstract class SleepMusicBaseFragment extends BaseFragment {

    @BindView(R.id.rlv_sleep)
    RecyclerView sleepRlv;
    protected List<PlayerList> playerLists;
    protected int[] icons = {R.mipmap.cosleep_star_button_lightup2_light,
            R.mipmap.cosleep_user_icon_about,
            R.mipmap.cosleep_user_icon_advise,
            R.mipmap.cosleep_user_icon_alarm,
            R.mipmap.cosleep_user_icon_birthday,
            R.mipmap.cosleep_user_icon_code,
            R.mipmap.cosleep_user_icon_could,
            R.mipmap.cosleep_user_icon_gender,
            R.mipmap.cosleep_user_icon_guide,
            R.mipmap.cosleep_user_icon_iphone_2,
            R.mipmap.cosleep_user_icon_link,
            R.mipmap.cosleep_user_icon_location,
            R.mipmap.cosleep_user_icon_news,
            R.mipmap.cosleep_user_icon_rank,
            R.mipmap.cosleep_user_icon_share,
            R.mipmap.cosleep_user_icon_wechat};
    /**
     * Position of the last tapped item; it starts at 0, so the first tap clears item 0 even if it
     * was never selected.
     */
    private int currentPosition = 0;

    @Override
    public void initData() {
        sleepRlv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        SleepMusicAdapter sleepMusicAdapter = new SleepMusicAdapter(getActivity(), sleepRlv, getData());
        sleepRlv.setAdapter(sleepMusicAdapter);

        // 点击切换选中状态，并取消上一个选中项
        sleepMusicAdapter.setOnItemClickListener((view, pos) -> {
            PlayerList playerItem = sleepMusicAdapter.getItem(pos);
            // Read before clearing, because when the tapped item is the current one the clear
            // below would hide its old state. Example: with item 2 selected, tapping 2 gives
            // wasSelected true, then a clear, then false, so it toggles off; tapping 5 instead
            // clears 2 and selects 5.
            boolean wasSelected = playerItem.isSelect();
            sleepMusicAdapter.getItem(currentPosition).setSelect(false);
            playerItem.setSelect(!wasSelected);
            // Redraws every row so both the cleared item and the newly toggled item update.
            sleepMusicAdapter.notifyDataSetChanged();
            onClickPlayerItem(playerItem, playerItem.isSelect());
            // Remembers this item so the next tap clears it.
            currentPosition = pos;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called once in initData; the returned list backs the adapter, and its items carry the
     * selection flags.
     */
    public abstract List<PlayerList> getData();

    /**
     * isSelect is the item's new state, false when a tap deselects it.
     */
    public abstract void onClickPlayerItem(PlayerList playerItem, boolean isSelect);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_base;
    }
}
