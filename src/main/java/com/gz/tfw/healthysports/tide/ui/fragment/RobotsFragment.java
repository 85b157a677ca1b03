package com.gz.tfw.healthysports.tide.ui.fragment;

import android.os.Bundle;

import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BleManager;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.fragment.robot.RobotBaseFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.robot.RobotControlFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.robot.RobotDevicesFragment;

/**
 * The robot tab: the device list above the action grid. It creates the shared BLE manager and
 * passes its events to the two child fragments.
 */
public class RobotsFragment extends RobotBaseFragment {
    /**
     * Static, because startScanBle is called on fresh instances and the manager's listener must
     * reach the children that are shown.
     */
    private static RobotDevicesFragment devicesFragment;
    private static RobotControlFragment controlFragment;

    public RobotsFragment() {
        // Required empty public constructor
    }

    /**
     * 使用此工厂方法来创建一个新的实例
     * 此片段使用提供的参数。
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RobotsFragment.
     */
    public static RobotsFragment newInstance(String param1, String param2) {
        RobotsFragment fragment = new RobotsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_robots;
    }

    @Override
    public void initView() {
        // The manager must exist before the children are added: RobotDevicesFragment starts a scan
        // in its initData.
        if (mManager == null) {
            mManager = new BleManager<>(getActivity().getApplicationContext());
            mManager.setBleListener(new BleManager.BleListener<BleDevice>() {
                @Override
                public void onStart() {
                    devicesFragment.scanStart();
                }

                @Override
                public void onStop() {
                    devicesFragment.scanStop();
                }

                @Override
                public void onLeScan(BleDevice device) {
                    devicesFragment.addBleDevices(device);
                }

                @Override
                public void onConnectionChanged(BleDevice device) {
                    devicesFragment.notifyBleDevices();
                    controlFragment.connectSate();
                }
            });
        } else {
            // A manager kept from an earlier screen reports only devices missing from its scan
            // list, so that list starts empty like the new device list.
            mManager.getScanBleDevice().clear();
        }
        devicesFragment = RobotDevicesFragment.newInstance("", "");
        controlFragment = RobotControlFragment.newInstance("", "");
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_robot_devices, devicesFragment)
                .add(R.id.fl_robot_control, controlFragment)
                .commit();
    }

    @Override
    public void initData() {
    }

    /**
     * 开始扫描; does nothing before the manager is created.
     */
    public void startScanBle() {
        if (mManager != null) {
            mManager.scanLeDevice(true);
        }
    }
}
