/*
 * Connects a RobotDevicesFragment to its layout. The constructor finds the rescan label, the
 * device RecyclerView and the SwitchButton in the given view tree, assigns them to the fragment's
 * fields and routes taps on the label to onClick. unbind clears those fields and the listener; it
 * may run only once, and a second call throws IllegalStateException.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.view.SwitchButton;

/**
 * Binds the rescan label, device list and scan switch; a tap on the rescan label goes to onClick.
 */
public class RobotDevicesFragment_ViewBinding implements Unbinder {
  private RobotDevicesFragment target;

  private View viewTvRescan;

  public RobotDevicesFragment_ViewBinding(final RobotDevicesFragment target, View source) {
    this.target = target;

    View view;
    // The rescan label is both a field and a click target, so it is found once as a plain View and
    // then cast, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_rescan, "field 'reScanTv' and method 'onClick'");
    target.reScanTv = Utils.castView(view, R.id.tv_rescan, "field 'reScanTv'", TextView.class);
    viewTvRescan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.robotDeviceRlv = Utils.findRequiredViewAsType(source, R.id.rlv_robot_device, "field 'robotDeviceRlv'", RecyclerView.class);
    target.scanSb = Utils.findRequiredViewAsType(source, R.id.sb_gear_switch, "field 'scanSb'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    RobotDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reScanTv = null;
    target.robotDeviceRlv = null;
    target.scanSb = null;

    viewTvRescan.setOnClickListener(null);
    viewTvRescan = null;
  }
}
