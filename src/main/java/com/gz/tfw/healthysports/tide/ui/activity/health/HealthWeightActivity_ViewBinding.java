/*
 * Connects the weight activity's chart field and guide list field to views in its layout, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root. The parent binding runs first, so base-class fields are set before this class's own
 * fields.
 */
package com.gz.tfw.healthysports.tide.ui.activity.health;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.gz.tfw.healthysports.tide.R;

public class HealthWeightActivity_ViewBinding extends HealthBaseActivity_ViewBinding {
  private HealthWeightActivity target;

  public HealthWeightActivity_ViewBinding(HealthWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthWeightActivity_ViewBinding(HealthWeightActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming the field if the view is missing or is not of the given type.
    target.sportBarchart = Utils.findRequiredViewAsType(source, R.id.bc_chats_bar, "field 'sportBarchart'", BarChart.class);
    target.weightGuideRlv = Utils.findRequiredViewAsType(source, R.id.rlv_sleep_guide, "field 'weightGuideRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthWeightActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportBarchart = null;
    target.weightGuideRlv = null;

    super.unbind();
  }
}
