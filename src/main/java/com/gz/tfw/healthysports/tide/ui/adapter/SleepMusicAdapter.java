/*
 * Binds PlayerList items into item_sleep_music rows, where a single ImageView carries both a
 * selection background and the item icon. The background marks the selected item. Glide loads the
 * icon as the image of that same view, so the two do not replace each other.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepMusicAdapter extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;

    public SleepMusicAdapter(Context context,RecyclerView recyclerView, List<PlayerList> dataList) {
        super(recyclerView, dataList);
        mContext = context;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {
        // Sets the play id to the row position, as the other PlayerList adapters do.
        data.setPlayId(position);
        // Both branches set the background, so a reused row never keeps the selection drawable
        // from an earlier item.
        if(data.isSelect()){
            xHolder.setBackgroundRes(R.id.iv_music,R.drawable.ic_svg_select);
        }else{
            xHolder.setBackgroundRes(R.id.iv_music,R.color.transparent);
        }
        xHolder.setText(R.id.tv_music,data.getName());
        ImageView ivSleepAid = xHolder.getView(R.id.iv_music);
        // Glide loads only a non-null, non-empty URL. Otherwise, clearing the view removes an
        // earlier row's icon and any load still pending.
        if(data.getIcon_url() != null && !data.getIcon_url().isEmpty()){
            Glide.with(mContext)
                    .load(data.getIcon_url())
                    .placeholder(R.drawable.ic_shape_unselect)
                    .into(ivSleepAid);
        } else {
            Glide.with(mContext).clear(ivSleepAid);
        }
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        return R.layout.item_sleep_music;
    }
}
