/*
 * Connects AddRepairmanActivity's phone field and commit button to views found in a layout, and
 * later undoes those links. The one-argument constructor searches the activity window's decor
 * view. The commit button's clicks are routed to the activity's onClick. unbind clears the field
 * and the listener and may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class AddRepairmanActivity_ViewBinding implements Unbinder {
  private AddRepairmanActivity target;

  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view2131296438;

  public AddRepairmanActivity_ViewBinding(AddRepairmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRepairmanActivity_ViewBinding(final AddRepairmanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is missing or has another type, instead of leaving phone
    // null.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRepairmanActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
