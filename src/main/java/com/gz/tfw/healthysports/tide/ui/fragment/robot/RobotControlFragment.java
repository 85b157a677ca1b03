/*
 * Shows a three-column grid of robot actions named by a string array, and sends the hex command
 * matched to the tapped cell to every connected device. initView loads the id-to-command table
 * from the BleCammand.json asset and writes the connection label. initData builds the grid and its
 * click handler. connectSate refreshes the label only after initData has run.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.bean.BleCommandBean;
import com.gz.tfw.healthysports.tide.bean.BleCommandData;
import com.gz.tfw.healthysports.tide.bean.RobotActionBean;
import com.gz.tfw.healthysports.tide.ui.adapter.RobotActionAdapter;
import com.gz.tfw.healthysports.utils.FileUtil;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotControlFragment extends RobotBaseFragment {

    @BindView(R.id.rlv_action)
    RecyclerView actionRlv;

    @BindView(R.id.tv_state)
    TextView stateTv;



    /**
     * Set by initData; connectSate ignores calls until then.
     */
    private boolean isInit = false;
    private RobotActionAdapter actionApapter;
    private BleCommandBean mBleCommandBean;

    /**
     * Maps a command id from the asset to its hex string; the tapped grid position is used as the
     * key.
     */
    private Map<Integer, String> bleAddressMaps = new HashMap<>();

    public RobotControlFragment() {
        // Required empty public constructor
    }

    /**
     * 使用此工厂方法来创建一个新的实例
     * 此片段使用提供的参数。
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RobotControlFragment.
     */
    public static RobotControlFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle, so they are kept when the system re-creates
        // the fragment; onCreate reads them back.
        RobotControlFragment fragment = new RobotControlFragment();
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
        return R.layout.fragment_robot_control;
    }

    @Override
    public void initData() {
        isInit = true;
        // One action bean per name, in array order, so the cell at position n shows the n-th name.
        String[] actionNames = getActivity().getResources().getStringArray(R.array.robot_action_name);
        List<RobotActionBean> actionBeans = new ArrayList<>();
        for (String name : actionNames) {
            RobotActionBean robotActionBean = new RobotActionBean();
            robotActionBean.setName(name);
            actionBeans.add(robotActionBean);
        }

        actionRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is built once and set on each new view. The click listener is set again on
        // each call and replaces the previous one.
        if (actionApapter == null) {
            actionApapter = new RobotActionAdapter(actionRlv, actionBeans);
        }
        actionRlv.setAdapter(actionApapter);
        actionApapter.setOnItemClickListener(new XRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping cell pos sends the command whose id equals pos. For example, the third
                // cell (pos 2) sends the command stored under id 2. A position with no such id, or
                // an empty table, sends nothing.
                if (bleAddressMaps == null || bleAddressMaps.size() <= 0) {
                    return;
                }
                String hexCommand = bleAddressMaps.get(pos);
                if (hexCommand == null) {
                    return;
                }
                sendHexDataToAllDevices(hexCommand);
            }
        });
    }

    @Override
    public void initView() {
        // Each call parses the asset again; put overwrites entries that have the same id, so
        // repeated calls leave no duplicates.
        String jsonStr = FileUtil.getAssets(getActivity(), "BleCammand.json");
        mBleCommandBean = JSONObject.parseObject(jsonStr, BleCommandBean.class);

        for (BleCommandData bleCommandData : mBleCommandBean.getBleCommandData()) {
            bleAddressMaps.put(bleCommandData.getId(), bleCommandData.getCommand());
        }

        setConnectSize();
    }

    /**
     * Shows the number of connected devices, or the not-connected text when there is no manager or
     * its device list is null.
     */
    private void setConnectSize() {
        if (mManager != null && mManager.getConnetedDevices() != null) {
            stateTv.setText("已连接：" + mManager.getConnetedDevices().size());
        } else {
            stateTv.setText("未连接");
        }
    }

    @Override
    public void connectSate() {
        super.connectSate();
        if (!isInit) {
            return;
        }
        setConnectSize();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The table is emptied when the fragment is destroyed.
        bleAddressMaps.clear();
    }
}
