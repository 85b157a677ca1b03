/*
 * Calls the base binding first, so the title text and back arrow are bound before tv_content, and
 * unbind clears in the reverse order. findRequiredViewAsType throws if the layout lacks tv_content
 * or it is not a TextView.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

/**
 * Binds the essay text on top of the base title bindings.
 */
public class EssayInfosActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EssayInfosActivity target;

  public EssayInfosActivity_ViewBinding(EssayInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EssayInfosActivity_ViewBinding(EssayInfosActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EssayInfosActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    super.unbind();
  }
}
