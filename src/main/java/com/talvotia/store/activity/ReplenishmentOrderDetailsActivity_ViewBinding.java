/*
 * Connects ReplenishmentOrderDetailsActivity to its layout. The constructor finds each required
 * view under a root view, casts it to the field's widget type and stores it on the activity. It
 * also wires the cancel and scan-or-confirm buttons to the activity's single onClick handler. The
 * two button views are kept here, because unbind needs them to detach those listeners after it has
 * cleared the activity's fields. unbind may run only once per instance.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;

public class ReplenishmentOrderDetailsActivity_ViewBinding implements Unbinder {
  private ReplenishmentOrderDetailsActivity target;

  /**
   * Held only so unbind can remove the cancel button's listener after the activity's mBtnCancel
   * field is nulled.
   */
  private View btnCancelView;

  private View btnScanOrConfirmView;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public ReplenishmentOrderDetailsActivity_ViewBinding(ReplenishmentOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplenishmentOrderDetailsActivity_ViewBinding(final ReplenishmentOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerViewSpare = Utils.findRequiredViewAsType(source, R.id.recycler_view_spare, "field 'mRecyclerViewSpare'", RecyclerView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_new, "field 'mRecyclerViewNew'", RecyclerView.class);
    target.mTvLogisticsOfficer = Utils.findRequiredViewAsType(source, R.id.tv_logistics_officer, "field 'mTvLogisticsOfficer'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewLine = Utils.findRequiredViewAsType(source, R.id.recycler_view_line, "field 'mRecyclerViewLine'", RecyclerView.class);
    // Looked up as a plain View first, so one object is cast into mBtnCancel, given the listener
    // and remembered for unbind; the description string is what the library reports if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops clicks that come too quickly after the previous one. Both
    // buttons call the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_or_confirm, "field 'mBtnScanOrConfirm' and method 'onClick'");
    target.mBtnScanOrConfirm = Utils.castView(view, R.id.btn_scan_or_confirm, "field 'mBtnScanOrConfirm'", Button.class);
    btnScanOrConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvHadScan = Utils.findRequiredViewAsType(source, R.id.tv_had_scan, "field 'mTvHadScan'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplenishmentOrderDetailsActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mTvOrderStatus = null;
    target.mTvApplyTime = null;
    target.mTabLayout = null;
    target.mRecyclerViewSpare = null;
    target.mRecyclerViewNew = null;
    target.mTvLogisticsOfficer = null;
    target.mTvPhone = null;
    target.mRecyclerViewLine = null;
    target.mBtnCancel = null;
    target.mBtnScanOrConfirm = null;
    target.mLlBtn = null;
    target.mTvTotal = null;
    target.mTvHadScan = null;

    // Removing the listeners stops the views from holding anonymous objects that reference the
    // activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnScanOrConfirmView.setOnClickListener(null);
    btnScanOrConfirmView = null;
  }
}
