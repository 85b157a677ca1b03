/*
 * Base for the robot screens that sends hex commands over Bluetooth LE through a single BleManager
 * kept in a static field, so every subclass instance uses the same manager.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import android.util.Log;

import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BleManager;

import com.gz.tfw.healthysports.tide.ui.fragment.BaseFragment;
import com.gz.tfw.healthysports.utils.BleUtils;
import com.gz.tfw.healthysports.utils.ToastUtils;

import java.util.List;

public abstract class RobotBaseFragment extends BaseFragment {
    protected static BleManager<BleDevice> mManager;


    /**
     * 发送16进制数据  根据蓝牙地址
     *
     * @param hex     命令
     * @param address 蓝牙地址
     */
    public boolean sendHexData(String address, String hex) {
        // With no manager, nothing is sent and false is returned; otherwise the manager's result
        // for that one address is returned.
        if (mManager == null) {
            return false;
        }

        return mManager.sendData(address, BleUtils.hexStringToBytes(hex));
    }

    /**
     * 发送16进制数据 向所有已连接设备发送
     *
     */
    public void sendHexDataToAllDevices(String hex) {
        if (mManager == null) {
            return;
        }
        Log.i("BaseFragment", "sendHexData==" + hex);
        List<BleDevice> devices = mManager.getConnetedDevices();
        // With no connected device, a toast asks the user to connect one first and nothing is
        // sent.
        if (devices == null || devices.size() <= 0) {

            ToastUtils.show(getActivity(), "请先连接设备");
            return;
        }

        // The whole loop runs while holding the manager's lock object, and the hex string is
        // converted again for each device.
        synchronized (mManager.getLocker()) {
            for (BleDevice device : devices) {
                mManager.sendData(device.getBleAddress(), BleUtils.hexStringToBytes(hex));
            }
        }


    }



    /**
     * Empty hook that subclasses override; RobotControlFragment refreshes its connected-count
     * label from it.
     */
    public void connectSate() {
    }



}
