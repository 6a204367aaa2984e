/*
 * Connects AddWithdrawAccountActivity's account field and button to views found in a layout, and
 * undoes those links on unbind. The one-argument constructor searches the activity window's decor
 * view. The button's clicks go to the activity's onClick. unbind clears both fields and the
 * listener and may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class AddWithdrawAccountActivity_ViewBinding implements Unbinder {
  private AddWithdrawAccountActivity target;

  /**
   * Keeps the button view so unbind can still remove its listener after the activity's mBtn field
   * is nulled.
   */
  private View view2131296385;

  public AddWithdrawAccountActivity_ViewBinding(AddWithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWithdrawAccountActivity_ViewBinding(final AddWithdrawAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if et_account is missing or is not a ClearEditText, so a bad layout fails when bound
    // rather than at first use.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    // The same view becomes both the mBtn field and the click source; castView checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWithdrawAccountActivity target = this.target;
    // target is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mBtn = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
