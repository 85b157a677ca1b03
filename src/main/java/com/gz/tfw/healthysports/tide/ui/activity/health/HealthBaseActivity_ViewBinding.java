/*
 * Connects the health title bar's views to a HealthBaseActivity. The constructor looks up the
 * title text and the back arrow in the given view tree and sends taps on the arrow to onClickBack.
 * unbind later clears those references and the listener; it works once, and a second call throws.
 */
package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;

/**
 * Binds the health title bar; the back arrow calls onClickBack. Subclass bindings chain to it.
 */
public class HealthBaseActivity_ViewBinding implements Unbinder {
  private HealthBaseActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back arrow.
   */
  private View viewIvHealthBack;

  public HealthBaseActivity_ViewBinding(final HealthBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView.
    target.healthTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'healthTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_health_back, "method 'onClickBack'");
    viewIvHealthBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    HealthBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthTitleTv = null;

    viewIvHealthBack.setOnClickListener(null);
    viewIvHealthBack = null;
  }
}
