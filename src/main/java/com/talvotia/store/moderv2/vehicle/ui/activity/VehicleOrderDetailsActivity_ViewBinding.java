/*
 * Connects VehicleOrderDetailsActivity's fields to the views in its layout, and sends three of
 * those views' clicks to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view and checks it has the expected type. It keeps a reference to each clickable
 * view and gives it a debounced listener. unbind reverses all of this for the same target: it
 * clears the activity's fields, detaches the three listeners, and then lets the base binding clear
 * its own fields.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class VehicleOrderDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private VehicleOrderDetailsActivity target;

  /**
   * Holds the views that received listeners, so unbind can detach the listener from each one.
   */
  private View view7f0903e2;

  private View view7f0900c7;

  private View view7f09028c;

  public VehicleOrderDetailsActivity_ViewBinding(VehicleOrderDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleOrderDetailsActivity_ViewBinding(VehicleOrderDetailsActivity target, View source) {
    // The base binding binds its own fields first, against the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description names the field in that
    // error.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", LinearLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mStatusTpis = Utils.findRequiredViewAsType(source, R.id.status_tpis, "field 'mStatusTpis'", TextView.class);
    target.mSpecPhoto = Utils.findRequiredViewAsType(source, R.id.specPhoto, "field 'mSpecPhoto'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'mStoreName'", TextView.class);
    target.mSpecName = Utils.findRequiredViewAsType(source, R.id.specName, "field 'mSpecName'", TextView.class);
    target.mUeSn = Utils.findRequiredViewAsType(source, R.id.ueSn, "field 'mUeSn'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.packagePrice, "field 'mPackagePrice'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.payAmount, "field 'mPayAmount'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.userPhone, "field 'mUserPhone' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before storing it.
    target.mUserPhone = Utils.castView(view, R.id.userPhone, "field 'mUserPhone'", TextView.class);
    view7f0903e2 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // handling has been reset on the main thread, so onViewClicked is not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, so the activity must branch on the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.currentLocation, "field 'mCurrentLocation' and method 'onViewClicked'");
    target.mCurrentLocation = Utils.castView(view, R.id.currentLocation, "field 'mCurrentLocation'", TextView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMileage = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mMileage'", TextView.class);
    target.mPayment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'mPayment'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
    target.mProductOrderId = Utils.findRequiredViewAsType(source, R.id.productOrderId, "field 'mProductOrderId'", TextView.class);
    target.mOrderUesn = Utils.findRequiredViewAsType(source, R.id.order_uesn, "field 'mOrderUesn'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTime'", TextView.class);
    target.mReturnVehicleLayout = Utils.findRequiredView(source, R.id.return_vehicle_layout, "field 'mReturnVehicleLayout'");
    target.mCompleteLayout = Utils.findRequiredView(source, R.id.complete_layout, "field 'mCompleteLayout'");
    target.mDepositDeductLayout = Utils.findRequiredView(source, R.id.depositDeduct_layout, "field 'mDepositDeductLayout'");
    target.mRefundTime = Utils.findRequiredViewAsType(source, R.id.refundTime, "field 'mRefundTime'", TextView.class);
    target.mDepositDeduct = Utils.findRequiredViewAsType(source, R.id.depositDeduct, "field 'mDepositDeduct'", TextView.class);
    target.mDepositDeductReason = Utils.findRequiredViewAsType(source, R.id.depositDeductReason, "field 'mDepositDeductReason'", TextView.class);
    target.mDepositDeductPhotoRv = Utils.findRequiredViewAsType(source, R.id.depositDeductPhoto_rv, "field 'mDepositDeductPhotoRv'", RecyclerView.class);
    // This button gets only a click listener, with no field on the activity, so nothing about it
    // is cleared in unbind except its listener.
    view = Utils.findRequiredView(source, R.id.rent_details_btn, "method 'onViewClicked'");
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleOrderDetailsActivity target = this.target;
    // A second unbind, or an unbind after the target is cleared, fails here rather than touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves no stale views in the activity once bindings are released.
    target.mRootView = null;
    target.mStatusLayout = null;
    target.mStatusTv = null;
    target.mStatusTpis = null;
    target.mSpecPhoto = null;
    target.mStoreName = null;
    target.mSpecName = null;
    target.mUeSn = null;
    target.mDay = null;
    target.mPackagePrice = null;
    target.mDeposit = null;
    target.mPayAmount = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mCurrentLocation = null;
    target.mMileage = null;
    target.mPayment = null;
    target.mCreateTime = null;
    target.mProductOrderId = null;
    target.mOrderUesn = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mReturnVehicleLayout = null;
    target.mCompleteLayout = null;
    target.mDepositDeductLayout = null;
    target.mRefundTime = null;
    target.mDepositDeduct = null;
    target.mDepositDeductReason = null;
    target.mDepositDeductPhotoRv = null;

    // The anonymous listeners capture target, so they are detached before the view references are
    // dropped.
    view7f0903e2.setOnClickListener(null);
    view7f0903e2 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;

    // The base class is unbound last, after this subclass has released its own fields.
    super.unbind();
  }
}
