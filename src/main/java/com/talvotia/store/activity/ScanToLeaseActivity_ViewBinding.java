/*
 * Binds ScanToLeaseActivity's annotated view fields to their ids under a root view and sends
 * clicks on both buttons to the activity's onClick. unbind clears the same fields and listeners.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ScanToLeaseActivity_ViewBinding implements Unbinder {
  private ScanToLeaseActivity target;

  private View btnCancelView;
  private View btnConfirmView;

  public ScanToLeaseActivity_ViewBinding(ScanToLeaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanToLeaseActivity_ViewBinding(final ScanToLeaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
    // names the field given in the description string.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvOldElectricType = Utils.findRequiredViewAsType(source, R.id.tv_old_electric_type, "field 'mTvOldElectricType'", TextView.class);
    target.mOldElectric = Utils.findRequiredViewAsType(source, R.id.old_electric, "field 'mOldElectric'", LinearLayout.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'mTvRent'", TextView.class);
    target.mTvYingFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_ying_fu_kuan, "field 'mTvYingFuKuan'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    View view;
    // The buttons are also kept in btnCancelView and btnConfirmView so that unbind can remove
    // their listeners later.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not run onClick
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'mtvRentMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanToLeaseActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStatus = null;
    target.mTvType = null;
    target.mTvNum = null;
    target.mTvEndTime = null;
    target.mTvOldElectricType = null;
    target.mOldElectric = null;
    target.mTvDeposit = null;
    target.mTvRent = null;
    target.mTvYingFuKuan = null;
    target.mTvPhone = null;
    target.mTvOrderCreateTime = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mtvRentMoney = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
