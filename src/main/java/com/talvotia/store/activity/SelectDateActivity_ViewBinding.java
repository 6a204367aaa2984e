/*
 * Binds SelectDateActivity's DatePicker and sends confirm clicks to target.onClick through a
 * debouncing listener. unbind clears both and throws if it is called twice.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  private View confirmView;

  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // The decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
    this.target = target;

    View view;
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    // findRequiredView throws an exception naming the method if btn_confirm is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePicker = null;

    // confirmView is kept so unbind can detach the click listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
