/*
 * Binds WechatLoginActivity's login and no-account buttons after the base title bindings; unbind
 * clears both fields before passing to the base class.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

public class WechatLoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WechatLoginActivity target;

  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WechatLoginActivity_ViewBinding(WechatLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both ids must be in the layout as Buttons, or binding throws.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    target.notAccountBtn = Utils.findRequiredViewAsType(source, R.id.btn_not_account, "field 'notAccountBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WechatLoginActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.notAccountBtn = null;

    super.unbind();
  }
}
