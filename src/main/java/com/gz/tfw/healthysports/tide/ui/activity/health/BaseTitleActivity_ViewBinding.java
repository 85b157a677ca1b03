/*
 * Binds titleTv and routes taps on the back arrow to onClickBack, which finishes the screen.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;

/**
 * Binds the title bar shared by every BaseTitleActivity; subclass bindings chain to it.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewIvBack;

  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
