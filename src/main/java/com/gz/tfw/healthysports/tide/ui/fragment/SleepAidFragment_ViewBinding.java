/*
 * Looks up the fragment's five view fields by id in the source view and assigns them, then sets
 * them back to null on unbind.
 */
package com.gz.tfw.healthysports.tide.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.youth.banner.Banner;

public class SleepAidFragment_ViewBinding implements Unbinder {
  private SleepAidFragment target;

  public SleepAidFragment_ViewBinding(SleepAidFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.noonRlv = Utils.findRequiredViewAsType(source, R.id.rlv_noon, "field 'noonRlv'", RecyclerView.class);
    target.dailyRlv = Utils.findRequiredViewAsType(source, R.id.rlv_day, "field 'dailyRlv'", RecyclerView.class);
    target.sleepRlv = Utils.findRequiredViewAsType(source, R.id.rlv_help_sleep, "field 'sleepRlv'", RecyclerView.class);
    target.dailyTv = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'dailyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepAidFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.noonRlv = null;
    target.dailyRlv = null;
    target.sleepRlv = null;
    target.dailyTv = null;
  }
}
