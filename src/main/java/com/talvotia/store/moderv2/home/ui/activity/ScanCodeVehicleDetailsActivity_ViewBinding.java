/*
 * Connects ScanCodeVehicleDetailsActivity to its layout. The constructor looks up each bound view
 * by id, assigns it to the activity's field, and routes clicks on the phone number, the deduction
 * button and the finish button to onViewClicked. The three clickable views are kept in fields so
 * that unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class ScanCodeVehicleDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private ScanCodeVehicleDetailsActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0903e3;

  private View view7f0900d5;

  private View view7f0900b6;

  public ScanCodeVehicleDetailsActivity_ViewBinding(ScanCodeVehicleDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeVehicleDetailsActivity_ViewBinding(final ScanCodeVehicleDetailsActivity target,
      View source) {
    // The base class bindings run before this class's own.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing from the layout, and its message names the
    // field.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpecNameTv = Utils.findRequiredViewAsType(source, R.id.specName_tv, "field 'mSpecNameTv'", TextView.class);
    target.mUeSnTv = Utils.findRequiredViewAsType(source, R.id.ueSn_tv, "field 'mUeSnTv'", TextView.class);
    target.mGpsNoTv = Utils.findRequiredViewAsType(source, R.id.gpsNo_tv, "field 'mGpsNoTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userName_tv, "field 'mUserNameTv'", TextView.class);
    View view;
    // The phone view is both a field and a click target, so it is looked up once, cast to TextView
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.userPhone_tv, "field 'mUserPhoneTv' and method 'onViewClicked'");
    target.mUserPhoneTv = Utils.castView(view, R.id.userPhone_tv, "field 'mUserPhoneTv'", TextView.class);
    view7f0903e3 = view;
    // A debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // open two popups or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPackageNameTv = Utils.findRequiredViewAsType(source, R.id.packageName_tv, "field 'mPackageNameTv'", TextView.class);
    target.mPackagePriceTv = Utils.findRequiredViewAsType(source, R.id.packagePrice_tv, "field 'mPackagePriceTv'", TextView.class);
    target.mDepositTv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'mDepositTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.startTime_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.endTime_tv, "field 'mEndTimeTv'", TextView.class);
    target.mDayStateTv = Utils.findRequiredViewAsType(source, R.id.day_state_tv, "field 'mDayStateTv'", TextView.class);
    target.mSurplusDaysTv = Utils.findRequiredViewAsType(source, R.id.surplusDays_tv, "field 'mSurplusDaysTv'", TextView.class);
    target.mCurrentOrderInfoLayout = Utils.findRequiredViewAsType(source, R.id.current_order_info_layout, "field 'mCurrentOrderInfoLayout'", LinearLayout.class);
    // The two buttons have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.deduction_money_btn, "method 'onViewClicked'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeVehicleDetailsActivity target = this.target;
    // A second unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mRootView = null;
    target.mBottomLayout = null;
    target.mRecyclerView = null;
    target.mSpecNameTv = null;
    target.mUeSnTv = null;
    target.mGpsNoTv = null;
    target.mUserNameTv = null;
    target.mUserPhoneTv = null;
    target.mPackageNameTv = null;
    target.mPackagePriceTv = null;
    target.mDepositTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mDayStateTv = null;
    target.mSurplusDaysTv = null;
    target.mCurrentOrderInfoLayout = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound activity.
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
