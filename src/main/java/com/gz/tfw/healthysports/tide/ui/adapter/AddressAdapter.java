/*
 * Fills a RecyclerView with AddressData rows through the XRecyclerViewAdapter base. The base asks
 * getItemLayoutResId for the row layout and bindData to put each item's name into tv_address_name.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.AddressData;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Rows of regions at one level, each showing the region's name.
 */
public class AddressAdapter extends XRecyclerViewAdapter<AddressData> {

    public AddressAdapter(Context context, RecyclerView recyclerView, List<AddressData> dataList) {
        super(recyclerView, dataList);
    }

    @Override
    protected void bindData(XViewHolder xHolder, AddressData data, int position) {
        xHolder.setText(R.id.tv_address_name, data.getName());
    }

    @Override
    public int getItemLayoutResId(AddressData data, int position) {
        // Every row uses the same layout, whatever the item or position.
        return R.layout.item_address;
    }
}
