/*
 * Wires a VehicleManageDetailsActivity to its inflated layout. The constructor looks up every
 * required view by id and stores each one into the matching activity field. It attaches debounced
 * click listeners to five views, and all of them forward to the activity's onViewClicked. Those
 * five views are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind undoes the constructor and may run only once per binding: it clears the activity's
 * fields, removes the listeners and then lets the base binding release its own views.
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

public class VehicleManageDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind. A null value marks a binding that has already
   * been released, and unbind uses this to reject a second call.
   */
  private VehicleManageDetailsActivity target;

  /**
   * This and the four fields below are kept only so unbind can remove each view's click listener.
   * The activity's own fields for the same views are cleared separately.
   */
  private View userPhoneTvView;
  private View currentLocationTvView;
  private View detailPhotosIvView;
  private View rentProcessIvView;
  private View commitBtnView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing and construction fails.
   */
  public VehicleManageDetailsActivity_ViewBinding(VehicleManageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManageDetailsActivity_ViewBinding(final VehicleManageDetailsActivity target,
      View source) {
    // The base binding runs first, so its views are bound before any field of this class is
    // assigned.
    super(target, source);

    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View and then cast to the
    // field's type, so one lookup serves both the field and the listener.
    View view;
    // Every lookup here is required. If the layout lacks one of these ids, construction fails with
    // the quoted field name in the message.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mSpecphotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.specphoto_recyclerview, "field 'mSpecphotoRecyclerview'", RecyclerView.class);
    target.mSpecphotoLayout = Utils.findRequiredView(source, R.id.specphoto_layout, "field 'mSpecphotoLayout'");
    target.mSpecphotoLine = Utils.findRequiredView(source, R.id.specphoto_line, "field 'mSpecphotoLine'");
    target.mCurrentOrderInfoLayout = Utils.findRequiredView(source, R.id.current_order_info_layout, "field 'mCurrentOrderInfoLayout'");
    target.mSpecNameTv = Utils.findRequiredViewAsType(source, R.id.specName_tv, "field 'mSpecNameTv'", TextView.class);
    target.mUeSnTv = Utils.findRequiredViewAsType(source, R.id.ueSn_tv, "field 'mUeSnTv'", TextView.class);
    target.mGpsNoTv = Utils.findRequiredViewAsType(source, R.id.gpsNo_tv, "field 'mGpsNoTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userName_tv, "field 'mUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userPhone_tv, "field 'mUserPhoneTv' and method 'onViewClicked'");
    target.mUserPhoneTv = Utils.castView(view, R.id.userPhone_tv, "field 'mUserPhoneTv'", TextView.class);
    userPhoneTvView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once. All five listeners call the same method, and the activity tells the
    // views apart by their id.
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
    view = Utils.findRequiredView(source, R.id.currentLocation_tv, "field 'mCurrentLocationTv' and method 'onViewClicked'");
    target.mCurrentLocationTv = Utils.castView(view, R.id.currentLocation_tv, "field 'mCurrentLocationTv'", TextView.class);
    currentLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMileageTv = Utils.findRequiredViewAsType(source, R.id.mileage_tv, "field 'mMileageTv'", TextView.class);
    target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_RecyclerView, "field 'mGoodsRecyclerView'", RecyclerView.class);
    target.mGoodsListLayout = Utils.findRequiredViewAsType(source, R.id.goodsList_layout, "field 'mGoodsListLayout'", LinearLayout.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", LinearLayout.class);
    target.mParamPhotosIv = Utils.findRequiredViewAsType(source, R.id.paramPhotos_iv, "field 'mParamPhotosIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detailPhotos_iv, "field 'mDetailPhotosIv' and method 'onViewClicked'");
    target.mDetailPhotosIv = Utils.castView(view, R.id.detailPhotos_iv, "field 'mDetailPhotosIv'", ImageView.class);
    detailPhotosIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentProcess_iv, "field 'mRentProcessIv' and method 'onViewClicked'");
    target.mRentProcessIv = Utils.castView(view, R.id.rentProcess_iv, "field 'mRentProcessIv'", ImageView.class);
    rentProcessIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom layout is bound without a listener; only the commit button inside the click set
    // handles taps.
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.commit_btn, "field 'mCommitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleManageDetailsActivity target = this.target;
    // A second call fails here, before any field is touched, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them by the activity
    // throws NullPointerException.
    target.mRootView = null;
    target.mSpecphotoRecyclerview = null;
    target.mSpecphotoLayout = null;
    target.mSpecphotoLine = null;
    target.mCurrentOrderInfoLayout = null;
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
    target.mCurrentLocationTv = null;
    target.mMileageTv = null;
    target.mGoodsRecyclerView = null;
    target.mGoodsListLayout = null;
    target.mImgLayout = null;
    target.mParamPhotosIv = null;
    target.mDetailPhotosIv = null;
    target.mRentProcessIv = null;
    target.mBottomLayout = null;
    target.mCommitBtn = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views
    // stop referencing it.
    userPhoneTvView.setOnClickListener(null);
    userPhoneTvView = null;
    currentLocationTvView.setOnClickListener(null);
    currentLocationTvView = null;
    detailPhotosIvView.setOnClickListener(null);
    detailPhotosIvView = null;
    rentProcessIvView.setOnClickListener(null);
    rentProcessIvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    // The base binding is released last, which reverses the order the constructor used.
    super.unbind();
  }
}
