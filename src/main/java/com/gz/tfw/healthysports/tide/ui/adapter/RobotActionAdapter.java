/*
 * Fills a RecyclerView with RobotActionBean items through XRecyclerViewAdapter. Each item is bound
 * into the item_robot_action layout, with only its name shown.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.RobotActionBean;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Grid cells of robot actions, each showing the action's name.
 */
public class RobotActionAdapter extends XRecyclerViewAdapter<RobotActionBean> {

    public RobotActionAdapter(RecyclerView recyclerView, List<RobotActionBean> dataList) {
        super(recyclerView, dataList);
    }

    @Override
    protected void bindData(XViewHolder xHolder, RobotActionBean data, int position) {
        xHolder.setText(R.id.tv_action_name, data.getName());
    }

    /**
     * One layout serves every item, so the adapter has a single view type.
     */
    @Override
    public int getItemLayoutResId(RobotActionBean data, int position) {
        return R.layout.item_robot_action;
    }
}
