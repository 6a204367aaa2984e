/*
 * Connects AfterSaleOrderDetailsActivity's fields to its layout views. The constructor looks up
 * each view by id, in the window's decor view by default, stores it in the matching field, and
 * routes clicks on the scan/confirm button through a debouncing listener to onClick. unbind clears
 * those fields and the listener, and may be called only once.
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

import com.talvotia.store.R;

public class AfterSaleOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  private AfterSaleOrderDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View btnScanOrPassDetectionView;

  public AfterSaleOrderDetailsActivity_ViewBinding(AfterSaleOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleOrderDetailsActivity_ViewBinding(final AfterSaleOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnTurnDown = Utils.findRequiredViewAsType(source, R.id.btn_turn_down, "field 'mBtnTurnDown'", Button.class);
    // findRequiredView throws when the id is missing, using the quoted text to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection' and method 'onClick'");
    target.mBtnScanOrPassDetection = Utils.castView(view, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection'", Button.class);
    btnScanOrPassDetectionView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so rapid
    // taps don't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvHadScan = Utils.findRequiredViewAsType(source, R.id.tv_had_scan, "field 'mTvHadScan'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleOrderDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mTvOrderStatus = null;
    target.mTvApplyTime = null;
    target.mRecyclerView = null;
    target.mBtnTurnDown = null;
    target.mBtnScanOrPassDetection = null;
    target.mLlBtn = null;
    target.mTvTotal = null;
    target.mTvHadScan = null;

    btnScanOrPassDetectionView.setOnClickListener(null);
    btnScanOrPassDetectionView = null;
  }
}
