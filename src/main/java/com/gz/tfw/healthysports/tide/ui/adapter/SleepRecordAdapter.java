/*
 * Shows SleepData entries in item_sleep_record rows as two text fields: the value from getData and
 * the sleep name. There is no click handling and no image loading.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.SleepData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

public class SleepRecordAdapter extends XRecyclerViewAdapter<SleepData> {

    private static final String TAG = SleepRecordAdapter.class.getSimpleName();


    /**
     * Takes no Context because binding only sets text and never loads images or resolves
     * resources.
     */
    public SleepRecordAdapter(RecyclerView recyclerView, List<SleepData> dataList) {
        super(recyclerView, dataList);
    }

    @Override
    protected void bindData(XViewHolder xHolder, SleepData data, int position) {
        xHolder.setText(R.id.tv_sleep_data,data.getData());
        xHolder.setText(R.id.tv_sleep_name,data.getSleepName());
    }

    @Override
    public int getItemLayoutResId(SleepData data, int position) {
        // Every row uses the same layout, whatever the item or position.
        return R.layout.item_sleep_record;
    }
}
