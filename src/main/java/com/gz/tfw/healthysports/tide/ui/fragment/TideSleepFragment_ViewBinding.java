/*
 * Binds the two RecyclerViews of TideSleepFragment by id from a given view, failing with the
 * quoted field name if a view is missing or has the wrong type, and clears them again on unbind.
 */
package com.gz.tfw.healthysports.tide.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;

public class TideSleepFragment_ViewBinding implements Unbinder {
  private TideSleepFragment target;

  @UiThread
  public TideSleepFragment_ViewBinding(TideSleepFragment target, View source) {
    this.target = target;

    target.tideTitleRlv = Utils.findRequiredViewAsType(source, R.id.rlv_tide_title, "field 'tideTitleRlv'", RecyclerView.class);
    target.tideMusicRlv = Utils.findRequiredViewAsType(source, R.id.rlv_tide_music, "field 'tideMusicRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TideSleepFragment target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tideTitleRlv = null;
    target.tideMusicRlv = null;
  }
}
