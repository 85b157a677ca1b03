/*
 * Binds PlayerList items into item_sleep_aid rows. Each row shows the item's name, an icon that
 * Glide loads from the item's URL, and a play or pause button chosen from the item's select flag.
 * Each bind also writes the row position into the item as its play id. Taps on the button go to a
 * listener set through setSleepPlayListener. While no listener is set, taps do nothing.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Describe:睡眠音乐
 */
public class SleepAidAdapter  extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;
    /**
     * Stays null until setSleepPlayListener is called, which is why the click handler checks it
     * before use.
     */
    SleepMusicPlayInterface mSleepMusicPlayInterface;

    public SleepAidAdapter(Context context,RecyclerView recyclerView, List<PlayerList> dataList) {
        super(recyclerView, dataList);
        mContext = context;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {
        // The play id is overwritten on every bind, so it matches the position of the last bind;
        // for example, the third row gets id 2.
        data.setPlayId(position);
        xHolder.setText(R.id.tv_sleep_aid,data.getName());
        ImageView ivSleepAid = xHolder.getView(R.id.iv_sleep_aid);
        // Glide loads only a non-null, non-empty URL. Otherwise a reused row's earlier icon and
        // pending load are cleared.
        if(data.getIcon_url() != null && !data.getIcon_url().isEmpty()){
            Glide.with(mContext)
                    .load(data.getIcon_url())
                    .placeholder(R.drawable.svg_plate_cf)
                    .into(ivSleepAid);
        } else {
            Glide.with(mContext).clear(ivSleepAid);
        }
        // Selected items show the pause icon and all others the play icon. The icon is set on
        // every bind because rows are reused.
        xHolder.setImageResource(R.id.iv_sleep_music,data.isSelect() ? R.drawable.ic_svg_sleep_pause : R.drawable.ic_svg_sleep_play);
        ImageView iv = xHolder.getView(R.id.iv_sleep_music);
        // Each bind replaces the previous bind's listener. The position is fixed at bind time, but
        // isSelect is read when the tap happens.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSleepMusicPlayInterface != null){
                    mSleepMusicPlayInterface.onClick(position,data.isSelect());
                }
            }
        });

    }

    public void setSleepPlayListener(SleepMusicPlayInterface playListener) {
        mSleepMusicPlayInterface = playListener;
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_aid;
    }

    public interface SleepMusicPlayInterface{
        void onClick(int postion,boolean is_play);
    }
}
