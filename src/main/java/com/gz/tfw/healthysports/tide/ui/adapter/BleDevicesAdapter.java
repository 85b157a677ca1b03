/*
 * Lists BLE devices from a scan in a RecyclerView. bindData fills each row's name, address and
 * state text from its BleDevice, and getDevice lets callers fetch the device behind a tapped
 * position.
 */
package com.gz.tfw.healthysports.tide.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.BleDevice;

import com.gz.tfw.healthysports.tide.R;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.adapter.XViewHolder;

import java.util.List;

/**
 * Scanned BLE devices: name, address and connection state.
 */
public class BleDevicesAdapter extends XRecyclerViewAdapter<BleDevice> {

    public BleDevicesAdapter(Context context, RecyclerView recyclerView, List<BleDevice> dataList) {
        super(recyclerView, dataList);
    }

    /**
     * Delegates to the base class's getItem, so position indexes the same list the rows were bound
     * from.
     */
    public BleDevice getDevice(int position) {
        return getItem(position);
    }

    @Override
    protected void bindData(XViewHolder xHolder, BleDevice data, int position) {
        xHolder.setText(R.id.tv_ble_name, data.getmBleName());
        xHolder.setText(R.id.tv_ble_address, data.getBleAddress());
        // Connected wins over connecting: a device that reports both shows 已连接, and one that
        // reports neither shows 未连接.
        xHolder.setText(R.id.tv_ble_state, data.isConnected() ? "已连接" : data.isConnectting() ? "连接中" : "未连接");
    }

    @Override
    public int getItemLayoutResId(BleDevice data, int position) {
        return R.layout.item_ble_device;
    }
}
