/*
 * Follows the base binding's order: super binds the title bar, then the three views are looked up
 * in the same source view, and unbind clears them before handing over to super.unbind. Each lookup
 * throws if the layout lacks the id or the view has another type.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

/**
 * Binds the track's icon, name and play control on top of the base title bindings.
 */
public class SleepModitationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SleepModitationActivity target;

  public SleepModitationActivity_ViewBinding(SleepModitationActivity target) {
    // Without a source view, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SleepModitationActivity_ViewBinding(SleepModitationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SleepModitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.playIv = null;

    super.unbind();
  }
}
