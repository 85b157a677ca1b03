/*
 * Serves two kinds of list from PlayerList items, chosen once by the type passed to the
 * constructor. With type 0 each item becomes a text tab whose colors and background follow its
 * selected flag. Any other type gives a cell with the item's name and, when it has an icon URL, a
 * rounded image loaded by Glide. getItemLayoutResId picks the matching layout from the same type.
 */
package com.gz.tfw.healthysports.tide.ui.adapter.tide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.view.GlideRoundTransform;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Type 0: the category strip, styled as SleepTitleAdapter. Type 1: a course grid cell (icon and
 * name).
 */
public class TideTitleAdapter extends XRecyclerViewAdapter<PlayerList> {

    private Context mContext;
    /**
     * Fixed for the adapter's life: 0 means the tab strip, and every other value means the grid
     * cell.
     */
    private int mType;

    public TideTitleAdapter(Context context, RecyclerView recyclerView, List<PlayerList> dataList, int type) {
        super(recyclerView, dataList);
        mContext = context;
        mType = type;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerList data, int position) {
        if (mType == 0) {
            TextView tvTitle = xHolder.getView(R.id.tv_meditation_title);
            // Both the color and the background are set in each branch, so a recycled tab never
            // keeps the selected look of a former item.
            tvTitle.setTextColor(data.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.XFrame_loading_dialog_message));
            tvTitle.setBackgroundResource(data.isSelect() ? R.drawable.ic_shape_top : R.drawable.ic_shape_unselect);
            tvTitle.setText(data.getName());
        } else {
            xHolder.setText(R.id.tv_music, data.getName());
            ImageView ivMusic = xHolder.getView(R.id.iv_music);
            // The placeholder shows while the image loads; GlideRoundTransform crops the image to
            // the view size and rounds its corners.
            if (!TextUtils.isEmpty(data.getIcon_url())) {
                Glide.with(mContext)
                        .load(data.getIcon_url())
                        .placeholder(R.drawable.ic_shape_unselect)
                        .transform(new GlideRoundTransform(mContext))
                        .into(ivMusic);
            }
        }
    }

    @Override
    public int getItemLayoutResId(PlayerList data, int position) {
        // The strip reuses SleepTitleAdapter's cell, the grid SleepMusicAdapter's.
        return mType == 0 ? R.layout.item_sleep_title : R.layout.item_sleep_music;
    }
}
