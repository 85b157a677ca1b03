/*
 * Binds the sleepRlv field of SleepMusicBaseFragment to the R.id.rlv_sleep view of an inflated
 * layout and clears it on unbind, failing with IllegalStateException if unbind is called twice.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;

public class SleepMusicBaseFragment_ViewBinding implements Unbinder {
  private SleepMusicBaseFragment target;

  public SleepMusicBaseFragment_ViewBinding(SleepMusicBaseFragment target, View source) {
    this.target = target;

    target.sleepRlv = Utils.findRequiredViewAsType(source, R.id.rlv_sleep, "field 'sleepRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SleepMusicBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepRlv = null;
  }
}
