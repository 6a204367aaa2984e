/*
 * Shows the details of a rental car found by a hand-over code, and lets the store deduct money
 * from that rental or end it. initView creates the presenter and asks it for the detail. The
 * presenter answers through getRefundCarDetail, which stores the bean in mData, fills the text
 * views and the photo grid, and only then shows the content hidden in initImmersionBar. All three
 * click targets read mData, so they do nothing but show an error until a non-null result has
 * arrived. Only one popup is tracked, in mPopupView, and each popup's dismiss callback clears it.
 * The page closes on a success callback of type 1 or on a matching RxBus event.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.talvotia.store.base.rxbus.RxBus;
import com.talvotia.store.base.rxbus.RxBusSubscriber;
import com.talvotia.store.base.rxbus.RxbusEventBaen;
import com.talvotia.store.entity.RefundCarDetailBean;
import com.talvotia.store.moderv2.home.contract.ScanCodeVehicleDetailsContract;
import com.talvotia.store.moderv2.home.presenter.ScanCodeVehicleDetailsPresenter;
import com.talvotia.store.moderv2.home.ui.dialog.EndVehicleTipsDialog;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleManageDetailsImgAdapter;
import com.talvotia.store.util.NumUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View side of the scan-code vehicle details contract; the presenter drives it through
 * getRefundCarDetail and success.
 */
public class ScanCodeVehicleDetailsActivity extends BaseMVPActivity implements ScanCodeVehicleDetailsContract.ScanCodeVehicleDetailsView {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.specName_tv)
    TextView mSpecNameTv;
    @BindView(R.id.ueSn_tv)
    TextView mUeSnTv;
    @BindView(R.id.gpsNo_tv)
    TextView mGpsNoTv;
    @BindView(R.id.userName_tv)
    TextView mUserNameTv;
    @BindView(R.id.userPhone_tv)
    TextView mUserPhoneTv;
    @BindView(R.id.packageName_tv)
    TextView mPackageNameTv;
    @BindView(R.id.packagePrice_tv)
    TextView mPackagePriceTv;
    @BindView(R.id.deposit_tv)
    TextView mDepositTv;
    @BindView(R.id.startTime_tv)
    TextView mStartTimeTv;
    @BindView(R.id.endTime_tv)
    TextView mEndTimeTv;
    @BindView(R.id.day_state_tv)
    TextView mDayStateTv;
    @BindView(R.id.surplusDays_tv)
    TextView mSurplusDaysTv;
    @BindView(R.id.current_order_info_layout)
    LinearLayout mCurrentOrderInfoLayout;

    /**
     * Created in initView and used again when the end-rental dialog is confirmed.
     */
    private ScanCodeVehicleDetailsPresenter mPresenter;
    /**
     * The popup now on screen, or null; each popup's onDismiss sets it back to null, so a non-null
     * value means a popup is showing.
     */
    private BasePopupView mPopupView;
    /**
     * Last detail from the presenter; it stays null after a null answer, which makes onViewClicked
     * show an error instead of acting.
     */
    private RefundCarDetailBean mData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());

        // Content and action bar stay hidden until a non-null detail arrives in
        // getRefundCarDetail, so empty fields and buttons without data are never shown.
        mRootView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The code from the starting intent is passed on unchecked, so a missing extra reaches the
        // presenter as null.
        String handOverCode = getIntent().getStringExtra("handOverCode");
        mPresenter = new ScanCodeVehicleDetailsPresenter(this);
        mPresenter.onStart();
        // The presenter is started first; the detail request comes after it.
        mPresenter.showRefundCarDetail(handOverCode);
    }

    @Override
    protected void subscribeEvent() {
        registerEvent(RxBus.getDefault().toObservable(RxbusEventBaen.class)
                .subscribe(new RxBusSubscriber<RxbusEventBaen>() {
                    @Override
                    protected void onEvent(RxbusEventBaen event) {
                        // Only an event with code 11111 and exactly this message closes the page;
                        // every other bus event is ignored.
                        if (event.getCode() == 11111 && event.getMessage().equals("DeductNoneyVehicleStr")) {
                            //收到扣款页面的事件，关闭当前页面
                            finish();
                        }
                    }
                }));
    }

    @Override
    public void getRefundCarDetail(RefundCarDetailBean data) {
        // Stored before the null check, so a null answer also replaces any earlier detail and
        // makes the buttons refuse to act.
        mData = data;
        if(data == null){
            showError("数据异常");
        }else{
            mRootView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            // Photo URLs arrive as one comma-separated string; for example "a.jpg,b.jpg" gives two
            // grid cells, and one URL with no comma gives a single cell.
            List<String> ImgList = Arrays.asList(data.getSpecPhoto().split(","));


            // Three photos per row, with rows stacked vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            VehicleManageDetailsImgAdapter imgAdapter = new VehicleManageDetailsImgAdapter(R.layout.item_vehiclemanagedetailsimg_layout,ImgList);
            mRecyclerView.setAdapter(imgAdapter);
            imgAdapter.setOnListener((position, childView, flag) -> {

                // The whole list is copied and sent with the tapped position, so the viewer opens
                // at that photo and can move through the others.
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.addAll(ImgList);

                startActivity(new Intent(mActivity,PhotoViewActivity.class)
                        .putExtra("ImagEventBean",imgUrls)
                        .putExtra("Position",position)
                );
            });
            // String concatenation turns each value into text, so a null field shows as the word
            // null instead of throwing.
            mSpecNameTv.setText(""+mData.getSpecName());
            mUeSnTv.setText(""+mData.getUeSn());
            mGpsNoTv.setText(""+mData.getGpsNo());
            mUserNameTv.setText(""+mData.getUserName());
            mUserPhoneTv.setText(""+mData.getUserPhone());
            mPackageNameTv.setText(""+mData.getPackageName());
            // Both amounts go through NumUtil.customFormat00 and get the yuan suffix.
            mPackagePriceTv.setText(NumUtil.customFormat00(mData.getPackagePrice()) + "元");
            mDepositTv.setText(NumUtil.customFormat00(mData.getDeposit()) + "元");
            mStartTimeTv.setText(""+mData.getStartTime());
            mEndTimeTv.setText(""+mData.getEndTime());
            // Order status 3 switches the row to the overdue label, red text and the overdue day
            // count; any other status shows the remaining days in dark grey.
            if(mData.getOrderStatu() == 3){
                //逾期中
                mDayStateTv.setText("逾期天数：");
                mSurplusDaysTv.setTextColor(getResources().getColor(R.color.color_F54A45));
                mSurplusDaysTv.setText(mData.getOverDays() + "天");
            }else{
                mDayStateTv.setText("剩余天数：");
                mSurplusDaysTv.setTextColor(getResources().getColor(R.color.color_333333));
                mSurplusDaysTv.setText(mData.getSurplusDays() + "天");
            }

        }
    }

    @OnClick({R.id.userPhone_tv, R.id.deduction_money_btn, R.id.commit_btn})
    public void onViewClicked(View view) {

        // Every target needs the loaded detail, so until getRefundCarDetail has stored a non-null
        // bean a click only shows an error.
        if(mData == null){
            showError("数据异常");
        }else{
            switch (view.getId()) {
                case R.id.userPhone_tv:
                    // Any popup already showing is closed before the reference is replaced, so
                    // only one popup is tracked at a time.
                    if (mPopupView != null) {
                        mPopupView.dismiss();
                    }
                    MessageCenterDialog dialog = new MessageCenterDialog(mActivity, "租车用户" + mData.getUserName(), "联系人电话：" + mData.getUserPhone(), true);

                    // A new detached View serves as the anchor, and the callback clears mPopupView
                    // however the popup is closed.
                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    //弹窗已关闭
                                    mPopupView = null;
                                }
                            })
                            .asCustom(dialog);
                    mPopupView.show();

                    dialog.setListener(view1 -> {
                        // ACTION_DIAL only opens the dialer with the number filled in, and no call
                        // is placed; the popup is then closed.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + mData.getUserPhone()));
                        startActivity(intent1);
                        mPopupView.dismiss();
                    });

                    break;
                case R.id.deduction_money_btn:

                    // Sends the rental order id from the loaded detail to the deduction screen.
                    startActivity(new Intent(mActivity,DeductNoneyVehicleActivity.class)
                            .putExtra("carRentOrderId",mData.getId())
                    );

                    break;
                case R.id.commit_btn:
                    //如果带了打开的弹窗，就关闭
                    if (mPopupView != null) mPopupView.dismiss();

                    EndVehicleTipsDialog endVehicleTipsDialog = new EndVehicleTipsDialog(mActivity);

                    mPopupView = new XPopup.Builder(mActivity)
                            .atView(new View(mActivity))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    //弹窗已关闭
                                    mPopupView = null;
                                }
                            })
                            .asCustom(endVehicleTipsDialog);
                    mPopupView.show();

                    // Confirming only asks the presenter to end the rental by order id; the page
                    // closes later, when the presenter reports success with type 1.
                    endVehicleTipsDialog.setListener(view1 -> mPresenter.showEndRentCar(mData.getId()));

                    break;
            }
        }

    }

    @Override
    public void success(int webType) {
        // Only type 1 closes the page; any other type leaves it open.
        if(webType == 1){
            finish();
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_scancodevehicledetails;
    }
}
