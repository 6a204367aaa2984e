/*
 * Connects MyWalletActivity's annotated fields to views in a layout and routes clicks on five of
 * them to its onClick. The constructor finds each view by id, failing if a required one is
 * missing, and keeps its own reference to each clickable view. unbind later uses those references
 * to detach listeners and clears the activity's fields. Binding must happen after the content view
 * is set, and unbind may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MyWalletActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View view7f0901dc;

  private View view7f0901e0;

  private View view7f090090;

  private View view7f0901d9;

  private View view7f0901d1;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type; the quoted text names the field
    // in the error raised when the view is absent or of another type.
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mTvAvailableBalance'", TextView.class);
    target.mTvCommissionOfToday = Utils.findRequiredViewAsType(source, R.id.tv_commission_of_today, "field 'mTvCommissionOfToday'", TextView.class);
    target.mTvCommissionOfThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_commission_of_this_month, "field 'mTvCommissionOfThisMonth'", TextView.class);
    target.mTvImprest = Utils.findRequiredViewAsType(source, R.id.tv_imprest, "field 'mTvImprest'", TextView.class);
    target.mLlImprest = Utils.findRequiredViewAsType(source, R.id.ll_imprest, "field 'mLlImprest'", LinearLayout.class);
    target.mTvShouKuanZhangHu = Utils.findRequiredViewAsType(source, R.id.tv_shou_kuan_zhang_hu, "field 'mTvShouKuanZhangHu'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type, saved
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_shou_kuan_zhang_hu, "field 'mLlShouKuanZhangHu' and method 'onClick'");
    target.mLlShouKuanZhangHu = Utils.castView(view, R.id.ll_shou_kuan_zhang_hu, "field 'mLlShouKuanZhangHu'", LinearLayout.class);
    view7f0901dc = view;
    // The listener forwards to target.onClick, which switches on the view id; it captures the
    // final target parameter rather than this.target, so nulling the field in unbind does not
    // affect it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_records, "field 'mLlWithdrawRecords' and method 'onClick'");
    target.mLlWithdrawRecords = Utils.castView(view, R.id.ll_withdraw_records, "field 'mLlWithdrawRecords'", LinearLayout.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithdraw' and method 'onClick'");
    target.mBtnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithdraw'", TextView.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_password_set, "field 'mLlPayPasswordSet' and method 'onClick'");
    target.mLlPayPasswordSet = Utils.castView(view, R.id.ll_pay_password_set, "field 'mLlPayPasswordSet'", LinearLayout.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and the bank card label are plain lookups with no click handling.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'mLlBankCard' and method 'onClick'");
    target.mLlBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'mLlBankCard'", LinearLayout.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second call throw IllegalStateException instead
    // of running the cleanup twice.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity holds no views after unbinding.
    target.tv_toolbar_right = null;
    target.mTvAvailableBalance = null;
    target.mTvCommissionOfToday = null;
    target.mTvCommissionOfThisMonth = null;
    target.mTvImprest = null;
    target.mLlImprest = null;
    target.mTvShouKuanZhangHu = null;
    target.mLlShouKuanZhangHu = null;
    target.mLlWithdrawRecords = null;
    target.mBtnWithdraw = null;
    target.mLlPayPasswordSet = null;
    target.mRefreshLayout = null;
    target.mTvBankCard = null;
    target.mLlBankCard = null;

    // Each saved view drops its listener, which also releases that listener's reference to the
    // activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
  }
}
