/*
 * Shows one car rental order. initView reads the order id from the launching intent and asks a
 * presenter for the order, which arrives through getCarOrderInfo. That callback reveals the root
 * view, which stays hidden until then, and styles the status header. It fills the text fields and
 * picks either the plain completion section or the deposit-deduction section with its photo grid.
 * Taps on location, phone and the rent-details button go to onViewClicked, which needs a loaded
 * order and opens a map chooser, a call dialog or the payment details screen. mPopupView tracks at
 * most one open popup.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.base.activity.PhotoViewActivity;
import com.talvotia.store.base.dialog.MessageCenterDialog;
import com.talvotia.store.base.dialog.SelectMapDialog;
import com.talvotia.store.entity.CarOrderInfoBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleOrderDetailsContract;
import com.talvotia.store.moderv2.vehicle.presenter.VehicleOrderDetailsPresenter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleManageDetailsImgAdapter;
import com.talvotia.store.util.GlideUtil;
import com.talvotia.store.util.MapUtli;
import com.talvotia.store.util.NumUtil;
import com.talvotia.store.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VehicleOrderDetailsActivity extends BaseMVPActivity implements VehicleOrderDetailsContract.VehicleOrderDetailsView {
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.status_layout)
    LinearLayout mStatusLayout;
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.status_tpis)
    TextView mStatusTpis;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.specPhoto)
    ImageView mSpecPhoto;
    @BindView(R.id.storeName)
    TextView mStoreName;
    @BindView(R.id.specName)
    TextView mSpecName;
    @BindView(R.id.ueSn)
    TextView mUeSn;
    @BindView(R.id.packagePrice)
    TextView mPackagePrice;
    @BindView(R.id.deposit)
    TextView mDeposit;
    @BindView(R.id.payAmount)
    TextView mPayAmount;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.userPhone)
    TextView mUserPhone;
    @BindView(R.id.currentLocation)
    TextView mCurrentLocation;
    @BindView(R.id.mileage)
    TextView mMileage;
    @BindView(R.id.payment)
    TextView mPayment;
    @BindView(R.id.createTime)
    TextView mCreateTime;
    @BindView(R.id.productOrderId)
    TextView mProductOrderId;
    @BindView(R.id.order_uesn)
    TextView mOrderUesn;
    @BindView(R.id.startTime)
    TextView mStartTime;
    @BindView(R.id.endTime)
    TextView mEndTime;
    @BindView(R.id.complete_layout)
    View mCompleteLayout;
    @BindView(R.id.return_vehicle_layout)
    View mReturnVehicleLayout;
    @BindView(R.id.refundTime)
    TextView mRefundTime;
    @BindView(R.id.depositDeduct)
    TextView mDepositDeduct;
    @BindView(R.id.depositDeductReason)
    TextView mDepositDeductReason;
    @BindView(R.id.depositDeduct_layout)
    View mDepositDeductLayout;
    @BindView(R.id.depositDeductPhoto_rv)
    RecyclerView mDepositDeductPhotoRv;
    /**
     * The popup now shown, or null. Each popup's dismiss callback resets this field, and opening a
     * new popup first dismisses the old one.
     */
    private BasePopupView mPopupView;
    /**
     * The order last passed to getCarOrderInfo. It stays null until the presenter answers, and the
     * click handler refuses to act while it is null.
     */
    private CarOrderInfoBean mData;
    /**
     * Taken from the "carRentOrderId" extra. It is sent to the presenter and passed on as
     * "orderId" to OrdersPayDetailsActivity.
     */
    private String mCarRentOrderId;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehicleorderdetails;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();

        mToolbar.setNavigationOnClickListener(view -> finish());
        // Keeps the content hidden until an order arrives so that unfilled fields are never shown;
        // getCarOrderInfo makes it visible.
        mRootView.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCarRentOrderId = getIntent().getStringExtra("carRentOrderId");
        // The presenter is held only in this local, so the activity keeps no reference to it.
        // onStart is called before the order request.
        VehicleOrderDetailsPresenter presenter = new VehicleOrderDetailsPresenter(this);
        presenter.onStart();
        presenter.showCarOrderInfo(mCarRentOrderId);
    }

    @Override
    public void getCarOrderInfo(CarOrderInfoBean carOrderInfoBean) {
        mData = carOrderInfoBean;
        // A null result shows an error and leaves the root view hidden, so the screen stays blank.
        if (null == mData) {
            showError("数据异常");
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        // Only statuses "1", "2" and "3" have a case. Any other value leaves the header and the
        // return section as the layout defines them, while the fields below are still filled.
        switch (mData.getStatus()) {
            case "1"://1=租赁中
                mStatusLayout.setBackgroundResource(R.drawable.shape_tips_top_blue);
                mStatusTv.setText("租赁中");
                mStatusTv.setTextColor(getResources().getColor(R.color.color_FFF));
                // Both the header tip and the day line show the remaining days. For example,
                // surplusDays 5 yields "剩余租期：5天" in each.
                mStatusTpis.setText("剩余租期：" + mData.getSurplusDays() + "天");
                mStatusTpis.setTextColor(getResources().getColor(R.color.color_FFF));
                mDay.setText("剩余租期：" + mData.getSurplusDays() + "天");
                mReturnVehicleLayout.setVisibility(View.GONE);
                break;
            case "2"://2=已逾期
                mStatusLayout.setBackgroundResource(R.drawable.shape_tips_top_yellow);
                mStatusTv.setText("已逾期");
                mStatusTv.setTextColor(getResources().getColor(R.color.color_FFF));
                // For an overdue order both lines use overDays instead of surplusDays.
                mStatusTpis.setText("用户已逾期" + mData.getOverDays() + "天，请及时联系用户还车或续费");
                mStatusTpis.setTextColor(getResources().getColor(R.color.color_FFF));
                mDay.setText("逾期时间：" + mData.getOverDays() + "天");
                mReturnVehicleLayout.setVisibility(View.GONE);
                break;
            case "3"://3=已完成
                mStatusLayout.setBackgroundResource(R.drawable.shape_white_fff_rectangle_4dp);
                mStatusTv.setText("已完成");
                mStatusTv.setTextColor(getResources().getColor(R.color.color_666666));
                mStatusTpis.setText("您已经成功还车");
                mStatusTpis.setTextColor(getResources().getColor(R.color.color_666666));
                mDay.setText("已换车");
                // Only a completed order shows the return section; the other two statuses hide it.
                mReturnVehicleLayout.setVisibility(View.VISIBLE);
                break;
        }
        GlideUtil.setImageUrl(mData.getSpecPhoto(), mSpecPhoto);
        mStoreName.setText("" + mData.getStoreName());
        mSpecName.setText("" + mData.getSpecName());
        mUeSn.setText("车辆编码：" + mData.getUeSn());
        // Money values are formatted by NumUtil.customFormat00 and prefixed with a currency sign.
        // The same pattern is used for deposit, paid amount and deduction.
        mPackagePrice.setText("￥" + NumUtil.customFormat00(mData.getPackagePrice()));
        mDeposit.setText("￥" + NumUtil.customFormat00(mData.getDeposit()));
        mPayAmount.setText("￥" + NumUtil.customFormat00(mData.getPayAmount()));
        mUserName.setText("" + mData.getUserName());
        mUserPhone.setText("" + mData.getUserPhone());
        mCurrentLocation.setText("" + mData.getCurrentLocation());
        // An empty mileage leaves the field blank. Otherwise the text is parsed as an int and
        // formatted by NumUtil.getCalculationDistance.
        mMileage.setText(StringUtils.isEmptys(mData.getMileage()) ? "" : NumUtil.getCalculationDistance(Integer.parseInt(mData.getMileage())));
        mPayment.setText("" + mData.getPayment());
        mCreateTime.setText("" + mData.getCreateTime());
        mProductOrderId.setText("" + mData.getProductOrderId());
        mOrderUesn.setText("" + mData.getUeSn());
        mStartTime.setText("" + mData.getStartTime());
        mEndTime.setText("" + mData.getEndTime());
        // A zero deduction shows the completion section. Any other amount shows the deduction
        // section instead, with its refund time, amount, reason and photos.
        if (mData.getDepositDeduct() == 0) {
            mCompleteLayout.setVisibility(View.VISIBLE);
            mDepositDeductLayout.setVisibility(View.GONE);
        } else {
            mCompleteLayout.setVisibility(View.GONE);
            mDepositDeductLayout.setVisibility(View.VISIBLE);
            mRefundTime.setText("" + mData.getRefundTime());
            mDepositDeduct.setText("￥" + NumUtil.customFormat00(mData.getDepositDeduct()));
            mDepositDeductReason.setText("" + mData.getDepositDeductReason());
            // Photo URLs arrive as one comma-separated string; for example "a.jpg,b.jpg" becomes
            // two grid items. Arrays.asList returns a fixed-size list backed by the split array.
            List<String> _imgList = Arrays.asList(mData.getDepositDeductPhotos().split(","));
            // Three columns, scrolling vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mDepositDeductPhotoRv.setLayoutManager(gridLayoutManager);
            VehicleManageDetailsImgAdapter _MaintenanceRepairStateChildImgAdapter = new VehicleManageDetailsImgAdapter(R.layout.item_vehiclemanagedetailsimg_layout, _imgList);
            mDepositDeductPhotoRv.setAdapter(_MaintenanceRepairStateChildImgAdapter);

            // On a tap the list is copied into an ArrayList so it matches putExtra's Serializable
            // overload. PhotoViewActivity then opens with every photo and the tapped position.
            _MaintenanceRepairStateChildImgAdapter.setOnListener((position, itemView, data) -> {
                ArrayList<String> imagEventBeans = new ArrayList<>();
                imagEventBeans.addAll(_imgList);
                startActivity(
                        new Intent(mActivity, PhotoViewActivity.class)
                                .putExtra("ImagEventBean", imagEventBeans)
                                .putExtra("Position", position));
            });
        }
    }

    /**
     * Dispatches by view id. Every tap is ignored with an error until an order has been loaded.
     */
    @OnClick({R.id.currentLocation, R.id.userPhone, R.id.rent_details_btn})
    public void onViewClicked(View view) {
        if (null == mData) {
            showError("数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.rent_details_btn://查看租车详情
                startActivity(
                        new Intent(mActivity, OrdersPayDetailsActivity.class)
                                .putExtra("orderId", mCarRentOrderId));
                break;
            case R.id.currentLocation://当前位置
                // Refused only when both coordinates are exactly zero and the address text is
                // empty. A zero coordinate pair with an address still opens the chooser.
                if (mData.getCurrentLatitude() == 0 && mData.getCurrentLongtitude() == 0 && StringUtils.isEmptys(mData.getCurrentLocation())) {
                    showError("经纬度坐标异常");
                    return;
                }
                // Closes any popup still open so that mPopupView tracks only one.
                if (null != mPopupView) {
                    mPopupView.dismiss();
                }
                SelectMapDialog selectMapDialog;
                // A new View that is never added to a layout serves as the anchor. The dismiss
                // callback clears mPopupView so that later checks see no open popup.
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        }).asCustom(selectMapDialog = new SelectMapDialog(mActivity));
                mPopupView.show();
                // Attached after show(). On a choice it closes the popup and hands the order's
                // coordinates and address text to MapUtli for the tapped map. Ids other than the
                // two map buttons do nothing.
                selectMapDialog.setListener(mView -> {
                    if (null != mPopupView) {
                        mPopupView.dismiss();
                    }
                    // Coordinates are read from mData at tap time, not when the popup opened.
                    double lat = mData.getCurrentLatitude();
                    double lng = mData.getCurrentLongtitude();
                    String name = "" + mData.getCurrentLocation();
                    switch (mView.getId()) {
                        case R.id.toAmap:
                            MapUtli.openGaoDeMap(mActivity, lat, lng, name);
                            break;
                        case R.id.toBaiduMap:
                            MapUtli.openBaiduMap(mActivity, lat, lng, name);
                            break;
                    }
                });
                break;
            case R.id.userPhone://用户电话
                // Same single-popup rule as the location case.
                if (null != mPopupView) {
                    mPopupView.dismiss();
                }
                MessageCenterDialog _MessageCenter;
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        }).asCustom(_MessageCenter = new MessageCenterDialog(mActivity, "租车用户" + mData.getUserName(), "联系人电话：" + mData.getUserPhone(), true));
                mPopupView.show();
                _MessageCenter.setListener(v -> {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself. The popup is dismissed afterwards.
                    startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mData.getUserPhone())));
                    mPopupView.dismiss();
                });
                break;
        }
    }
}
