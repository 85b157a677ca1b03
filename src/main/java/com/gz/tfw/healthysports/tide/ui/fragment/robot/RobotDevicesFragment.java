/*
 * Lists Bluetooth LE devices found by a scan and lets the user connect or disconnect one by
 * tapping it. Names for known addresses come from the BleAddress.json asset. A switch chooses
 * between listing every device found and listing only the known addresses. Outside code drives the
 * scan through scanStart, addBleDevices, notifyBleDevices and scanStop, which update the adapter
 * and an XLoadingView around the list. initData must run before these calls, because it creates
 * the loading view and the adapter they use.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.BleDevice;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.BleBean;
import com.gz.tfw.healthysports.tide.bean.BleData;
import com.gz.tfw.healthysports.tide.ui.activity.BaseActivity;
import com.gz.tfw.healthysports.tide.ui.adapter.BleDevicesAdapter;
import com.gz.tfw.healthysports.tide.ui.fragment.RobotsFragment;
import com.gz.tfw.healthysports.tide.ui.view.SwitchButton;
import com.gz.tfw.healthysports.utils.FileUtil;
import com.gz.tfw.healthysports.utils.ToastUtils;
import com.youth.xframe.adapter.XRecyclerViewAdapter;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotDevicesFragment extends RobotBaseFragment {
    /**
     * Devices shown in the list, in the order they were reported; the adapter is built over this
     * list.
     */
    private List<BleDevice> bleDevices = new ArrayList<>();
    private BleDevicesAdapter bleDevicesApapter;

    private String TAG = "RobotDevicesFragment";
    /**
     * True lists every scanned device; false lists only addresses found in the asset. It starts as
     * true, and initView sets the switch to match.
     */
    private boolean isScanAllDevices = true;




    @BindView(R.id.tv_rescan)
    TextView reScanTv;

    @BindView(R.id.rlv_robot_device)
    RecyclerView robotDeviceRlv;

    @BindView(R.id.sb_gear_switch)
    SwitchButton scanSb;

    private XLoadingView xLoadingView;

    /**
     * Address-to-asset-entry table, filled in initData; addBleDevices uses it to name and filter
     * devices.
     */
    private Map<String,BleData> bleDataMaps = new HashMap<>();

    public RobotDevicesFragment() {
        // Required empty public constructor
    }

    /**
     * 使用此工厂方法来创建一个新的实例
     * 此片段使用提供的参数。
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RobotDevicesFragment.
     */
    public static RobotDevicesFragment newInstance(String param1, String param2) {
        RobotDevicesFragment fragment = new RobotDevicesFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RecyclerView getRobotDeviceRlv() {
        return robotDeviceRlv;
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
        return R.layout.fragment_robot_devices;
    }


    @OnClick({R.id.tv_rescan})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_rescan:
                reStartScan();
                break;
        }
    }

    BleBean mBleBean;
    @Override
    public void initData() {
        // Each call parses the asset again; entries with the same address replace earlier ones.
        String jsonStr = FileUtil.getAssets(getActivity(), "BleAddress.json");
        mBleBean = JSONObject.parseObject(jsonStr,BleBean.class);
        Log.i(TAG,"mBleBean="+mBleBean);
        for (BleData bleData:mBleBean.getBleData()){
            bleDataMaps.put(bleData.getAddress(),bleData);
        }


        // The list is wrapped once per fragment instance, but the retry listener is set on every
        // call.
        if (xLoadingView == null) {
            xLoadingView = XLoadingView.wrap(robotDeviceRlv);
        }
        xLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartScan();
            }
        });

        refershAdapter(robotDeviceRlv);
        // Only a manager that reports no BLE support leads to the error state. With no manager
        // yet, a scan is still requested through a new RobotsFragment instance.
        if (mManager != null && !mManager.isSupportBle()) {
            ToastUtils.show(getActivity(), "该设备不支持低功耗蓝牙");
            scanNoSupport();
        } else {
            RobotsFragment.newInstance("","").startScanBle();


        }
    }

    /**
     * 重新开始扫描
     */
    private void reStartScan() {

        // Stops a running scan before starting a new one, so each call begins a fresh scan. With
        // no BLE support it only shows a toast; with no manager it does nothing.
        if (mManager != null && !mManager.isSupportBle()) {
            ToastUtils.show(getActivity(), "不支持蓝牙");
            return;
        }
        Log.i(TAG, "reStartScan mManager=" + mManager);
        if (mManager == null) {
            return;
        }
        if (mManager.isScanning()) {
            mManager.scanLeDevice(false);
        }
        mManager.scanLeDevice(true);
        xLoadingView.showLoading();

    }

    /**
     * 刷新适配器
     *
     * @param view
     */
    public void refershAdapter(RecyclerView view) {
        // Uses a one-column grid. The adapter is created over bleDevices on the first call, and
        // later calls reload it from bleDevices. The click listener is replaced on each call.
        if (view == null) {
            return;
        }
        view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        if (bleDevicesApapter == null) {
            bleDevicesApapter = new BleDevicesAdapter(getActivity(), view, bleDevices);
            view.setAdapter(bleDevicesApapter);
        } else {
            bleDevicesApapter.removeAll();
            bleDevicesApapter.addAll(bleDevices);
        }
        bleDevicesApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                final BleDevice bleDevice = bleDevicesApapter.getDevice(pos);
                Log.i(TAG, "bleDevicesApapter onItemClick mManager=" + mManager);
                startConnectBle(bleDevice);
            }
        });

    }


    private void startConnectBle(BleDevice bleDevice) {

        // Scanning stops before any connect or disconnect. A connected device asks for
        // confirmation before disconnecting, an idle one is connected, and one that is already
        // connecting is left alone. A null device or manager does nothing.
        if (bleDevice != null && mManager != null) {
            if (mManager.isScanning()) {
                mManager.scanLeDevice(false);
            }
            if (bleDevice.isConnected()) {
                showTipDialog(getActivity(), "提示", "当前已连接，确定要断开吗", new BaseActivity.TipCallBack() {
                    @Override
                    public void confirm() {
                        mManager.disconnect(bleDevice);
                    }

                    @Override
                    public void cancle() {

                    }
                });
            } else if (!bleDevice.isConnectting()) {
                mManager.connect(bleDevice);
            }

        }
    }

    /**
     * 开始扫描
     */
    public void scanStart() {
        // Posted to the main thread, so the scanner may call this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xLoadingView.showLoading();
            }
        });

    }

    /**
     * 停止扫描
     */
    public void scanStop() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a scan, the list shows its content if anything was added and the empty
                // state otherwise; then the adapter is told loading has finished.
                if (bleDevices.size() > 0) {
                    xLoadingView.showContent();
                } else {
                    xLoadingView.showEmpty();
                }

                bleDevicesApapter.showLoadComplete();
            }
        });


    }

    /**
     * 不支持扫描设备
     */
    public void scanNoSupport() {
        // Unlike scanStart and scanStop, this touches the view directly, so it must be called on
        // the main thread.
        xLoadingView.showError();
    }

    //添加设备
    public void addBleDevices(BleDevice bleDevice) {
        // Also touches views directly, so it must run on the main thread. Each call appends the
        // device without checking whether it is already listed.
        xLoadingView.showContent();

        Log.i(TAG, "addBleDevices device=" + bleDevice.getmBleName());
        BleData bleData =  bleDataMaps.get(bleDevice.getBleAddress());
        // For example, a device whose address is in the asset appears under the asset's name in
        // both modes. An unknown address appears under its own name only while isScanAllDevices is
        // true, and is dropped otherwise.
        if (bleDataMaps == null || isScanAllDevices) {//搜索全部设备
            Log.i(TAG, "addBleDevices device 搜索全部的设备");
            if (bleData!=null){
                bleDevice.setBleName(bleData.getName());
            }
            bleDevices.add(bleDevice);
            if (bleDevicesApapter != null) {
                bleDevicesApapter.notifyDataSetChanged();
            }
            bleDevicesApapter.isLoadMore(true);
        } else {//只搜索特定的设备
            Log.i(TAG, "addBleDevices device 只搜索我们的设备");
            if (bleData != null) {
                bleDevice.setBleName(bleData.getName());
                bleDevices.add(bleDevice);
                if (bleDevicesApapter != null) {
                    bleDevicesApapter.notifyDataSetChanged();
                }
                bleDevicesApapter.isLoadMore(true);
            }
        }



    }

    public void notifyBleDevices(){
        Log.i(TAG, "notifyBleDevices bleDevicesApapter=" + bleDevicesApapter);
        // Does nothing before the adapter exists.
        if (bleDevicesApapter!=null){
            bleDevicesApapter.notifyDataSetChanged();
        }
    }
    @Override
    public void initView() {
        // Turning the switch off empties both this list and the manager's list of scanned devices.
        // Turning it on only changes the mode and keeps what is already listed.
        scanSb.setChecked(isScanAllDevices);
        scanSb.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                isScanAllDevices = checkState;
                Log.i(TAG,"mManager="+mManager);
                if (mManager!=null&&!checkState){//切换到扫描我们设备时，删除之前扫到的设备
                    bleDevices.clear();
                    notifyBleDevices();
                    Log.i(TAG," mManager.getScanBleDevice()="+ mManager.getScanBleDevice().size());
                    mManager.getScanBleDevice().clear();
                    Log.i(TAG," mManager.getScanBleDevice()="+ mManager.getScanBleDevice().size());
                }

            }
        });
    }
}
