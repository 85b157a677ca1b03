/*
 * Binds the record sheet's list field to the rlv_person_score view after the parent class binds
 * the title views, and sets the field back to null on unbind. A second unbind throws
 * IllegalStateException, because the stored target is cleared on the first call.
 */
package com.gz.tfw.healthysports.tide.ui.activity.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

public class PersonalScoreActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonalScoreActivity target;

  public PersonalScoreActivity_ViewBinding(PersonalScoreActivity target) {
    // With only the activity given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalScoreActivity_ViewBinding(PersonalScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming personScoreRlv if the view is missing or is not a RecyclerView.
    target.personScoreRlv = Utils.findRequiredViewAsType(source, R.id.rlv_person_score, "field 'personScoreRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personScoreRlv = null;

    super.unbind();
  }
}
