/*
 * Binds VideoPlayActivity's player view from the window's decor view or a given root view; with no
 * base binding to chain to, unbind only clears that one field.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.gz.tfw.healthysports.tide.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzvdStd = null;
  }
}
