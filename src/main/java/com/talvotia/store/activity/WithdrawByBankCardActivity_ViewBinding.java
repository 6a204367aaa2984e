/*
 * Binds WithdrawByBankCardActivity to its layout. Each @BindView field is looked up by id under
 * the source view and cast to its declared type. The account row, the all label and the submit
 * button get debounced listeners that call the activity's onClick with the tapped view. Those
 * three views are also held here, so unbind can clear their listeners after the activity fields
 * are nulled. A missing or wrongly typed view fails during construction, and a second unbind
 * throws.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class WithdrawByBankCardActivity_ViewBinding implements Unbinder {
  private WithdrawByBankCardActivity target;

  private View mLlAccountView;

  private View mTvAllView;

  private View mBtnView;

  public WithdrawByBankCardActivity_ViewBinding(WithdrawByBankCardActivity target) {
    // Uses the activity's decor view as the search root when no other source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawByBankCardActivity_ViewBinding(final WithdrawByBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // The view is fetched as a plain View because it serves both the mLlAccount field and the
    // onClick binding; the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onClick'");
    target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    mLlAccountView = view;
    // Every listener passes the tapped view along, so the activity's switch on the view id decides
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mTvAvailableBalance'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawByBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as spent, so the check above rejects a second unbind.
    this.target = null;

    target.mToolbar = null;
    target.mTvAccountType = null;
    target.mTvAccount = null;
    target.mLlAccount = null;
    target.mTvAvailableBalance = null;
    target.mEtAmount = null;
    target.mTvAll = null;
    target.mBtn = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity captured as the
    // final target in the constructor.
    mLlAccountView.setOnClickListener(null);
    mLlAccountView = null;
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
