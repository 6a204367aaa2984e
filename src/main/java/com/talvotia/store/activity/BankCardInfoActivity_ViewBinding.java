/*
 * Binds the bank-card screen's three ClearEditText fields and its button onto a
 * BankCardInfoActivity, and routes button taps to the activity's onClick through a debouncing
 * listener. All lookups run in the two-argument constructor against a given root view, and unbind
 * clears every field and the listener.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  private View mBtnView;

  @UiThread
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", ClearEditText.class);
    target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", ClearEditText.class);
    target.mEtCardOwnerName = Utils.findRequiredViewAsType(source, R.id.et_card_owner_name, "field 'mEtCardOwnerName'", ClearEditText.class);
    // Each required lookup throws if the id is absent, using the quoted description in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    // Kept here because unbind nulls target.mBtn yet still has to remove the listener.
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // A second unbind finds target already cleared and throws, so the owner must call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBankName = null;
    target.mEtBankCardNum = null;
    target.mEtCardOwnerName = null;
    target.mBtn = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
