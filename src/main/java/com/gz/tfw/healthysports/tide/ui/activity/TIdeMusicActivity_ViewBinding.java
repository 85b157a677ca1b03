/*
 * Connects TIdeMusicActivity's four annotated view fields to views found in its window, or in a
 * given root view, after the base class has bound its own fields; unbind clears the four fields
 * and then calls the base unbind.
 */
package com.gz.tfw.healthysports.tide.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

public class TIdeMusicActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TIdeMusicActivity target;

  public TIdeMusicActivity_ViewBinding(TIdeMusicActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TIdeMusicActivity_ViewBinding(TIdeMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must hold all four views.
    target.meditationMusicRlv = Utils.findRequiredViewAsType(source, R.id.rlv_meditation_music, "field 'meditationMusicRlv'", RecyclerView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'titleLl'", LinearLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'titleIv'", ImageView.class);
    target.titleTideTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTideTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TIdeMusicActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meditationMusicRlv = null;
    target.titleLl = null;
    target.titleIv = null;
    target.titleTideTv = null;

    super.unbind();
  }
}
