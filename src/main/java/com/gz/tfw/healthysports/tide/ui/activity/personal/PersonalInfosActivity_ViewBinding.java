/*
 * Binds the personal info activity's list field to the rlv_person_infos view, on top of the title
 * bindings set by the parent class, and releases it again on unbind.
 */
package com.gz.tfw.healthysports.tide.ui.activity.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.ui.activity.health.BaseTitleActivity_ViewBinding;

public class PersonalInfosActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonalInfosActivity target;

  public PersonalInfosActivity_ViewBinding(PersonalInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfosActivity_ViewBinding(PersonalInfosActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming personInfosRlv if the view is missing or is not a RecyclerView.
    target.personInfosRlv = Utils.findRequiredViewAsType(source, R.id.rlv_person_infos, "field 'personInfosRlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalInfosActivity target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfosRlv = null;

    // Clears this class's field before the parent's unbind, the reverse of the bind order.
    super.unbind();
  }
}
