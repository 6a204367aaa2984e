/*
 * Wires the order-details layout onto CancelLeaseOrderDetailsActivity. Nine display views and the
 * two action buttons are looked up by id and assigned to its fields. Both buttons send taps to the
 * activity's single onClick, which tells them apart by view id. unbind releases all of it, and
 * only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class CancelLeaseOrderDetailsActivity_ViewBinding implements Unbinder {
  private CancelLeaseOrderDetailsActivity target;

  private View mTurnDownView;

  private View mScanOrPassDetectionView;

  @UiThread
  public CancelLeaseOrderDetailsActivity_ViewBinding(CancelLeaseOrderDetailsActivity target) {
    // Without an explicit root the decor view is searched, so setContentView must come first, as
    // it does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelLeaseOrderDetailsActivity_ViewBinding(final CancelLeaseOrderDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for both buttons, since each needs the raw View for its listener as well as the cast
    // field.
    View view;
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A missing id throws with the quoted field and method text, so the layout and the activity
    // must keep these ids.
    view = Utils.findRequiredView(source, R.id.btn_turn_down, "field 'mBtnTurnDown' and method 'onClick'");
    target.mBtnTurnDown = Utils.castView(view, R.id.btn_turn_down, "field 'mBtnTurnDown'", Button.class);
    // Held apart from target.mBtnTurnDown so unbind can remove the listener after the field is
    // nulled.
    mTurnDownView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled the
    // current one, so a quick double tap opens a single reject dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection' and method 'onClick'");
    target.mBtnScanOrPassDetection = Utils.castView(view, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection'", Button.class);
    mScanOrPassDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mTvZuMa = Utils.findRequiredViewAsType(source, R.id.tv_zu_ma, "field 'mTvZuMa'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so the owner must call it once.
    CancelLeaseOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderStatus = null;
    target.mTvType = null;
    target.mTvNum = null;
    target.mTvEndTime = null;
    target.mRecyclerView = null;
    target.mBtnTurnDown = null;
    target.mBtnScanOrPassDetection = null;
    target.mLlBtn = null;
    target.mTvZuMa = null;
    target.mTvPhone = null;
    target.mTvOrderCreateTime = null;

    // Listeners are removed so the button views no longer reference the activity.
    mTurnDownView.setOnClickListener(null);
    mTurnDownView = null;
    mScanOrPassDetectionView.setOnClickListener(null);
    mScanOrPassDetectionView = null;
  }
}
