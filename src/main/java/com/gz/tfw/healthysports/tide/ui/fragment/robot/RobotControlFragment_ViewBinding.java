/*
 * Binds the action grid and the state label of RobotControlFragment by id from a given view,
 * failing with the quoted field name if either view is missing or has the wrong type; unbind
 * clears both fields.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.robot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;

public class RobotControlFragment_ViewBinding implements Unbinder {
  private RobotControlFragment target;

  @UiThread
  public RobotControlFragment_ViewBinding(RobotControlFragment target, View source) {
    this.target = target;

    target.actionRlv = Utils.findRequiredViewAsType(source, R.id.rlv_action, "field 'actionRlv'", RecyclerView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotControlFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionRlv = null;
    target.stateTv = null;
  }
}
