/*
 * Binds the lease order details screen's views into the activity's fields, wires its cancel and
 * confirm buttons, and undoes all of it on unbind. The constructor looks up each view by id under
 * a root view and fails at once if any view is absent or of the wrong type. Both buttons forward
 * their clicks to the activity's single onClick. The two button views are also held here, so
 * unbind can detach their listeners after it has cleared the activity's fields.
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

public class LeaseOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released,
   * and unbind uses that to reject a second call.
   */
  private LeaseOrderDetailsActivity target;

  /**
   * Used by unbind to remove the click listener; the activity's own mBtnCancel field is cleared
   * separately.
   */
  private View mBtnCancelView;

  private View mBtnConfirmView;

  /**
   * Uses the window's decor view as the root, so every id must already be in the activity's
   * content view; call this after setContentView.
   */
  public LeaseOrderDetailsActivity_ViewBinding(LeaseOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaseOrderDetailsActivity_ViewBinding(final LeaseOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvOldElectricType = Utils.findRequiredViewAsType(source, R.id.tv_old_electric_type, "field 'mTvOldElectricType'", TextView.class);
    target.mOldElectric = Utils.findRequiredViewAsType(source, R.id.old_electric, "field 'mOldElectric'", LinearLayout.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'mTvRent'", TextView.class);
    target.mTvYuEDiKou = Utils.findRequiredViewAsType(source, R.id.tv_yu_e_di_kou, "field 'mTvYuEDiKou'", TextView.class);
    target.mTvYingFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_ying_fu_kuan, "field 'mTvYingFuKuan'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    // Fetched as a plain View first because the same view both fills mBtnCancel and receives a
    // click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    mBtnCancelView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity. Both buttons
    // call the same target.onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mTvYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_yu_fu_kuan, "field 'mTvYuFuKuan'", TextView.class);
    target.mTvZuMa = Utils.findRequiredViewAsType(source, R.id.tv_zu_ma, "field 'mTvZuMa'", TextView.class);
    target.mtvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'mtvRentMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaseOrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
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
    target.mTvYuEDiKou = null;
    target.mTvYingFuKuan = null;
    target.mTvPhone = null;
    target.mTvOrderCreateTime = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mLlBtn = null;
    target.mTvYuFuKuan = null;
    target.mTvZuMa = null;
    target.mtvRentMoney = null;

    // Listener removal goes through the saved views, because the activity's button fields have
    // just been set to null.
    mBtnCancelView.setOnClickListener(null);
    mBtnCancelView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}
