/*
 * Renders PlayerData entries as title tabs in item_sleep_title, where the item's select flag picks
 * both the text color and the background shape. The Context is kept only to resolve color
 * resources while binding.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.player.PlayerData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Describe:标题listView
 */
public class SleepTitleAdapter extends XRecyclerViewAdapter<PlayerData> {

    private Context mContext;


    public SleepTitleAdapter(Context context,RecyclerView recyclerView, List<PlayerData> dataList) {
        super(recyclerView, dataList);
        mContext = context;
    }

    @Override
    protected void bindData(XViewHolder xHolder, PlayerData data, int position) {
        TextView tvMeditationTitle = xHolder.getView(R.id.tv_meditation_title);
        // Selected titles get white text on ic_shape_top; the others get the XFrame loading dialog
        // message color on ic_shape_unselect. Color and background are both set on every bind, so
        // reused rows never keep an old selection style.
        tvMeditationTitle.setTextColor(data.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.XFrame_loading_dialog_message));
        tvMeditationTitle.setBackgroundResource( data.isSelect() ? R.drawable.ic_shape_top : R.drawable.ic_shape_unselect);
        tvMeditationTitle.setText(data.getName());
    }

    @Override
    public int getItemLayoutResId(PlayerData data, int position) {
        return R.layout.item_sleep_title;
    }
}
