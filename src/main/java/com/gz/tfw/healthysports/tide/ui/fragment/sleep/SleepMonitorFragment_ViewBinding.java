/*
 * Connects the six annotated view fields of SleepMonitorFragment to the views of an inflated
 * layout, and clears them again on unbind.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.gz.tfw.healthysports.tide.R;

import info.abdolahi.CircularMusicProgressBar;

/**
 * Holds the fragment between binding and unbind; a null target marks the bindings as cleared.
 */
public class SleepMonitorFragment_ViewBinding implements Unbinder {
  private SleepMonitorFragment target;

  public SleepMonitorFragment_ViewBinding(SleepMonitorFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // field name only appears in the error raised when a required view is absent or of the wrong
    // type.
    target.sleepBarChart = Utils.findRequiredViewAsType(source, R.id.bc_chats_bar, "field 'sleepBarChart'", BarChart.class);
    target.sleepWakeCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_wake, "field 'sleepWakeCmpb'", CircularMusicProgressBar.class);
    target.sleepLightCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_light, "field 'sleepLightCmpb'", CircularMusicProgressBar.class);
    target.sleepDeepCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_deep, "field 'sleepDeepCmpb'", CircularMusicProgressBar.class);
    target.sleepRemCmpb = Utils.findRequiredViewAsType(source, R.id.cmpb_sleep_rem, "field 'sleepRemCmpb'", CircularMusicProgressBar.class);
    target.sleepRecordRlv = Utils.findRequiredViewAsType(source, R.id.rlv_sleep_record, "field 'sleepRecordRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SleepMonitorFragment target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.sleepBarChart = null;
    target.sleepWakeCmpb = null;
    target.sleepLightCmpb = null;
    target.sleepDeepCmpb = null;
    target.sleepRemCmpb = null;
    target.sleepRecordRlv = null;
  }
}
