/*
 * Shows one vehicle's details, fetched by its UE number, and lets the user shelve or unshelve it,
 * open its location in a map app, view its photos and dial the renter. initView reads the "ueSn"
 * extra and asks the presenter for the data. getCarInfo, the view callback, fills every view and
 * uses the vehicle status to pick which sections show. success re-requests the data after a shelf
 * change reported with index 2. The loaded CarInfoBean is kept in mData for the click handlers,
 * the one open popup in mPopupView, and the param photo loading animation in mParamPhotosAnim so
 * that a reload or onDestroy can cancel it.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.base.activity.PhotoViewActivity;
import com.talvotia.store.base.dialog.MessageCenterDialog;
import com.talvotia.store.base.dialog.SelectMapDialog;
import com.talvotia.store.entity.CarInfoBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleManageDetailsContract;
import com.talvotia.store.moderv2.vehicle.presenter.VehicleManageDetailsPresenter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleManageDetailsImgAdapter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleManageGoodsAdapter;
import com.talvotia.store.util.GlideUtil;
import com.talvotia.store.util.MapUtli;
import com.talvotia.store.util.ScreenUtils;
import com.talvotia.store.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe ：车辆信息、车辆管理详细信息
 */
public class VehicleManageDetailsActivity extends BaseMVPActivity implements VehicleManageDetailsContract.VehicleManageDetailsView {

    /**
     * Hidden in initImmersionBar and made visible only when getCarInfo receives non-null data, so
     * a null response leaves the screen blank apart from the toolbar.
     */
    @BindView(R.id.root_view)
    View mRootView;

    //上下架按钮布局View
    @BindView(R.id.bottom_layout)
    View mBottomLayout;

    //UE编号
    @BindView(R.id.ueSn_tv)
    TextView mUeSnTv;

    //车辆规格
    @BindView(R.id.specName_tv)
    TextView mSpecNameTv;

    //车辆定位器编号
    @BindView(R.id.gpsNo_tv)
    TextView mGpsNoTv;

    //当前登录租车用户姓名
    @BindView(R.id.userName_tv)
    TextView mUserNameTv;

    //当前登录租车用户手机号
    @BindView(R.id.userPhone_tv)
    TextView mUserPhoneTv;

    //套餐名
    @BindView(R.id.packageName_tv)
    TextView mPackageNameTv;

    //套餐价格
    @BindView(R.id.packagePrice_tv)
    TextView mPackagePriceTv;

    //套餐押金
    @BindView(R.id.deposit_tv)
    TextView mDepositTv;

    //开始时间
    @BindView(R.id.startTime_tv)
    TextView mStartTimeTv;

    //结束时间
    @BindView(R.id.endTime_tv)
    TextView mEndTimeTv;

    //剩余天数/逾期天数
    @BindView(R.id.surplusDays_tv)
    TextView mSurplusDaysTv;

    //当前位置
    @BindView(R.id.currentLocation_tv)
    TextView mCurrentLocationTv;

    //里程数
    @BindView(R.id.mileage_tv)
    TextView mMileageTv;

    //车辆标准图/车辆防伪标识
    @BindView(R.id.specphoto_recyclerview)
    RecyclerView mSpecphotoRecyclerview;

    //车辆标准图/车辆防伪标识布局
    @BindView(R.id.specphoto_layout)
    View mSpecphotoLayout;

    //车辆标准图/车辆防伪标识View
    @BindView(R.id.specphoto_line)
    View mSpecphotoLine;

    //车辆当前租赁信息布局
    @BindView(R.id.current_order_info_layout)
    View mCurrentOrderInfoLayout;

    //商品清单布局
    @BindView(R.id.goodsList_layout)
    LinearLayout mGoodsListLayout;

    //商品清单
    @BindView(R.id.goods_RecyclerView)
    RecyclerView mGoodsRecyclerView;

    //图片布局
    @BindView(R.id.img_layout)
    LinearLayout mImgLayout;

    //车辆防伪标识
    @BindView(R.id.paramPhotos_iv)
    ImageView mParamPhotosIv;

    //停放小视
    @BindView(R.id.detailPhotos_iv)
    ImageView mDetailPhotosIv;

    //租赁流程
    @BindView(R.id.rentProcess_iv)
    ImageView mRentProcessIv;

    //上下架按钮
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;

    //日期状态描述
    @BindView(R.id.day_state_tv)
    TextView mDayStateTv;

    /**
     * Created in initView; every data request and shelf action from this screen goes through it.
     */
    private VehicleManageDetailsPresenter mPresenter;
    //UE编号
    private String mUeSn;
    /**
     * Last vehicle passed to getCarInfo. It is null until then, and onViewClicked rejects every
     * click with an error while it is null.
     */
    private CarInfoBean mData;
    /**
     * The single open popup, either the map chooser or the call dialog. Opening a new one first
     * dismisses the current one, and each popup's onDismiss callback resets this field to null.
     */
    private BasePopupView mPopupView;
    //车辆防伪标识加载动画
    private ObjectAnimator mParamPhotosAnim;

    /**
     * Besides the status bar setup, wires the toolbar back arrow to finish the screen and hides
     * the content root until data arrives.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();

        /*
        返回键
         */
        mToolbar.setNavigationOnClickListener(v -> finish());

        //初始状态隐藏数据显示View
        mRootView.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same UE number is used for the first load here and for the refresh in success.
        mUeSn = getIntent().getStringExtra("ueSn");

        //初始化Presenter对象
        mPresenter = new VehicleManageDetailsPresenter(this);
        mPresenter.onStart();

        //车辆详细信息展示（请求接口）
        mPresenter.showCarInfo(mUeSn);
    }

    @Override
    public void getCarInfo(CarInfoBean data) {
        //获取车辆信息
        this.mData = data;
        if (mData==null){
            showError("数据异常");
            return;
        }
        //显示数据显示布局
        mRootView.setVisibility(View.VISIBLE);
        //车辆标准图/车辆防伪标识布
        List<String> list = Arrays.asList(data.getSpecPhoto().split(","));
        // Three-column vertical grid of the comma-separated specPhoto URLs; e.g. "a,b,c,d" gives
        // four cells, three on the first row and one on the second.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpecphotoRecyclerview.setLayoutManager(layoutManager);
        VehicleManageDetailsImgAdapter imgAdapter = new VehicleManageDetailsImgAdapter(R.layout.item_vehiclemanagedetailsimg_layout, list);
        mSpecphotoRecyclerview.setAdapter(imgAdapter);
        imgAdapter.setOnListener((position, view, data1) -> {
            //查看图片
            ArrayList<String> imgs = new ArrayList<>();
            // The fixed-size list from Arrays.asList is copied into a java.util.ArrayList, so the
            // viewer gets the whole set and opens at the tapped position.
            imgs.addAll(list);
            Intent intent = new Intent(mActivity, PhotoViewActivity.class);
            intent.putExtra("ImagEventBean", imgs);
            intent.putExtra("Position", position);
            startActivity(intent);
        });

        //上下架与当前租赁信息
        int status = data.getStatus();
        // Status 1 and 2 show the photo grid, goods list, images and shelf button, differing only
        // in the button text. Status 3 and 4 show the current rental block instead. Any other
        // value changes no visibility, leaving the layout defaults on first load or the previous
        // status's choices after a refresh.
        switch (status) {
            //在库可上架
            case 1:
                //车辆标准图/车辆防伪标识布局
                mSpecphotoLayout.setVisibility(View.VISIBLE);
                //车辆标准图/车辆防伪标识布局线
                mSpecphotoLine.setVisibility(View.VISIBLE);
                //当前租赁信息布局
                mCurrentOrderInfoLayout.setVisibility(View.GONE);
                //商品清单布局
                mGoodsListLayout.setVisibility(View.VISIBLE);
                //图片布局
                mImgLayout.setVisibility(View.VISIBLE);
                //上下架按钮布局
                mBottomLayout.setVisibility(View.VISIBLE);
                //上下架按钮
                mCommitBtn.setText("上架");
                break;
            //上架可下架
            case 2:
                //车辆标准图/车辆防伪标识布局
                mSpecphotoLayout.setVisibility(View.VISIBLE);
                //车辆标准图/车辆防伪标识布局线
                mSpecphotoLine.setVisibility(View.VISIBLE);
                //当前租赁信息布局
                mCurrentOrderInfoLayout.setVisibility(View.GONE);
                //商品清单布局
                mGoodsListLayout.setVisibility(View.VISIBLE);
                //图片布局
                mImgLayout.setVisibility(View.VISIBLE);
                //上下架按钮布局
                mBottomLayout.setVisibility(View.VISIBLE);
                //上下架按钮
                mCommitBtn.setText("下架");
                break;
            //已租赁
            case 3:
                //车辆标准图/车辆防伪标识布局
                mSpecphotoLayout.setVisibility(View.GONE);
                //车辆标准图/车辆防伪标识布局线
                mSpecphotoLine.setVisibility(View.GONE);
                //当前租赁信息布局
                mCurrentOrderInfoLayout.setVisibility(View.VISIBLE);
                //商品清单布局
                mGoodsListLayout.setVisibility(View.GONE);
                //图片布局
                mImgLayout.setVisibility(View.GONE);
                //上下架按钮布局
                mBottomLayout.setVisibility(View.GONE);
                //日期状态描述
                mDayStateTv.setText("剩余天数：");
                //剩余天数
                mSurplusDaysTv.setTextColor(getResources().getColor(R.color.color_333333));
                // The text color is set in both rental cases because the same TextView holds
                // remaining days for 3 and overdue days in red for 4, so a refresh from 4 to 3 has
                // to restore the dark color.
                mSurplusDaysTv.setText(data.getSurplusDays() + "天");
                break;
            //已逾期
            case 4:
                //车辆标准图/车辆防伪标识布局
                mSpecphotoLayout.setVisibility(View.GONE);
                //车辆标准图/车辆防伪标识布局线
                mSpecphotoLine.setVisibility(View.GONE);
                //当前租赁信息布局
                mCurrentOrderInfoLayout.setVisibility(View.VISIBLE);
                //商品清单布局
                mGoodsListLayout.setVisibility(View.GONE);
                //图片布局
                mImgLayout.setVisibility(View.GONE);
                //上下架按钮布局
                mBottomLayout.setVisibility(View.GONE);
                //日期状态描述
                mDayStateTv.setText("逾期天数：");
                //逾期天数
                mSurplusDaysTv.setTextColor(getResources().getColor(R.color.color_F54A45));
                // Same view as the remaining days, with the label above switched to overdue days.
                mSurplusDaysTv.setText(data.getOverDays() + "天");
                break;
            //其他状态不做处理
            default:
                break;
        }

        //正常所有信息展示
        //车辆规格
        mSpecNameTv.setText(data.getSpecName() + "");
        //UE编号
        mUeSnTv.setText(data.getUeSn() + "");
        //车辆定位器编号
        mGpsNoTv.setText(data.getGpsNo() + "");
        //当前登录租车用户姓名
        mUserNameTv.setText(data.getUserName() + "");
        //当前登录租车用户手机号
        mUserPhoneTv.setText(data.getUserPhone() + "");
        //套餐详细信息
        if (data.getPackageVos().size()!=0){
            //套餐名
            mPackageNameTv.setText(data.getPackageVos().get(0).getPackageName() + "");
            //套餐价格
            mPackagePriceTv.setText(data.getPackageVos().get(0).getPackagePrice() + "元");
            //套餐押金
            mDepositTv.setText(data.getPackageVos().get(0).getDeposit() + "元");
        }
        //开始时间
        mStartTimeTv.setText(data.getStartTime() + "");
        //结束时间
        mEndTimeTv.setText(data.getEndTime() + "");
        //当前位置
        mCurrentLocationTv.setText(data.getCurrentLocation() + "");
        //里程数
        mMileageTv.setText(data.getMileage() + "");

        //商品清单
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this);
        // The goods row gets the full packageVos list, while the package fields above show only
        // its first entry and are left unchanged when the list is empty. Text fields above append
        // "" to their values, so a null value shows as the text null.
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGoodsRecyclerView.setLayoutManager(goodsLayoutManager);
        VehicleManageGoodsAdapter vehicleGoodsAdapter = new VehicleManageGoodsAdapter(R.layout.item_vehiclemanagegoods_layout, data.getPackageVos());
        mGoodsRecyclerView.setAdapter(vehicleGoodsAdapter);

        // Animates the placeholder's ImageLevel until the bitmap arrives. An INFINITE repeat
        // count means the animation only stops when the listener below or onDestroy cancels it.
        // An end value of 0 with no start value makes the animator read the current level through
        // a getter on the view.
        ObjectAnimator anim = ObjectAnimator.ofInt(mParamPhotosIv, "ImageLevel", 0);
        // 800 ms per cycle, repeated until cancelled.
        anim.setDuration(800);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
        // The animator from an earlier load, e.g. before a refresh triggered by success, is
        // cancelled here so that two infinite animators never drive the same view.
        if (mParamPhotosAnim != null) {
            mParamPhotosAnim.cancel();
        }
        mParamPhotosAnim = anim;
        //车辆防伪标识
        Glide.with(mActivity).
                asBitmap().
                load(data.getParamPhotos())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its own handling; on success
                        // that means the bitmap still reaches the target below.
                        anim.cancel();//加载完成关闭动画
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Cancels only the animator captured for this load, which is also the one
                        // in mParamPhotosAnim unless a newer load replaced it.
                        anim.cancel();//加载完成关闭动画
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Height is scaled so the image keeps its aspect ratio at full screen
                        // width. For example, with a 1080 px screen and a 600x400 bitmap,
                        // 1080*400/600 gives 720. Multiplying before dividing keeps integer
                        // precision, since 400/600 alone would be 0.
                        int layoutHeight = ScreenUtils.getScreenWidth() * height / width;
                        //根据屏幕宽度、底图比例设置控件高度
                        ViewGroup.LayoutParams layout = mParamPhotosIv.getLayoutParams();
                        layout.height = layoutHeight;
                        mParamPhotosIv.setLayoutParams(layout);
                        mParamPhotosIv.setImageBitmap(resource);
                    }
                });

        //停放小视
        GlideUtil.setImageUrl(data.getDetailPhotos(), mDetailPhotosIv);
        //租赁流程
        GlideUtil.setImageUrl(data.getRentProcess(), mRentProcessIv);
    }

    /**
     * Only index 2 re-requests the details. The refresh runs getCarInfo again, which rebuilds both
     * adapters and restarts the param photo animation.
     */
    @Override
    public void success(int index) {
        //修改上下架状态索引
        if (index==2){
            //刷新数据
            mPresenter.showCarInfo(mUeSn);
        }
    }

    @OnClick({R.id.commit_btn, R.id.currentLocation_tv, R.id.detailPhotos_iv, R.id.rentProcess_iv, R.id.userPhone_tv})
    public void onViewClicked(View view) {
        // One guard covers all five click targets before any of them reads mData.
        if (mData == null) {
            showError("数据异常");
            return;
        }
        switch (view.getId()) {
            /*
            车辆管理上下架操作
             */
            case R.id.commit_btn:
                // Sends the UE number with the current status, the same value that chose the
                // button text in getCarInfo.
                mPresenter.showUpDownShelf(mUeSn, mData.getStatus());
                break;
            case R.id.currentLocation_tv:
            /*
            车辆最新坐标在地图上查看
             */
                //判断是否有坐标点数据
                if (mData.getCurrentLatitude() == 0
                        && mData.getCurrentLongtitude() == 0
                        && StringUtils.isEmptys(mData.getCurrentLocation())) {
                    // Fails only when both coordinates are exactly 0 and the location text is
                    // empty. With location text but zero coordinates, the chooser still opens and
                    // passes 0,0 to the map app.
                    showError("经纬度坐标异常");
                    break;
                }
                //选择第三方地图跳转
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // The chooser reports which button was tapped through the listener set below.
                SelectMapDialog selectMapDialog = new SelectMapDialog(mActivity);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(selectMapDialog);
                mPopupView.show();
                // Coordinates and the address are read from mData when a map is chosen, not when
                // the chooser opened, so a refresh in between uses the newer values.
                selectMapDialog.setListener(view1 -> {
                    if (mPopupView != null) {
                        mPopupView.dismiss();
                    }
                    //坐标经纬度、坐标名称
                    double latitude = mData.getCurrentLatitude();
                    double longtitude = mData.getCurrentLongtitude();
                    String address = "" + mData.getCurrentLocation();
                    // Any id other than the two map buttons only closes the chooser.
                    switch (view1.getId()) {
                        //高德地图
                        case R.id.toAmap:
                            MapUtli.openGaoDeMap(mActivity, latitude, longtitude, address);
                            break;
                        //百度地图
                        case R.id.toBaiduMap:
                            MapUtli.openBaiduMap(mActivity, latitude, longtitude, address);
                            break;
                        default:
                            break;
                    }
                });
                break;
            /*
            停放小视查看
             */
            case R.id.detailPhotos_iv:
                // Single-image list opened at position 0; the rental process image below works the
                // same way.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(mData.getDetailPhotos());
                Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                intent.putExtra("ImagEventBean", imgs);
                intent.putExtra("Position", 0);
                startActivity(intent);
                break;
            /*
            租赁流程查看
             */
            case R.id.rentProcess_iv:
                ArrayList<String> rentImgs = new ArrayList<>();
                rentImgs.add(mData.getRentProcess());
                Intent rentIntent = new Intent(mActivity, PhotoViewActivity.class);
                rentIntent.putExtra("ImagEventBean", rentImgs);
                rentIntent.putExtra("Position", 0);
                startActivity(rentIntent);
                break;
            /*
            拨打租赁用户电话
             */
            case R.id.userPhone_tv:
                //数据判断
                if (mData == null) {
                    showError("数据异常");
                    return;
                }
                if (mPopupView != null) {
                    mPopupView.dismiss();
                }
                // The dialog title and body are built from the renter's name and phone; a null
                // value shows as the text null.
                MessageCenterDialog messageCenterDialog = new MessageCenterDialog(mActivity,
                        "租车用户" + mData.getUserName(),
                        "联系人电话：" + mData.getUserPhone(), true);
                mPopupView = new XPopup.Builder(mActivity)
                        .atView(new View(mActivity))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        })
                        .asCustom(messageCenterDialog);
                mPopupView.show();
                messageCenterDialog.setListener(view1 -> {
                    String phoneNum = mData.getUserPhone() + "";
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intentCall = new Intent(Intent.ACTION_DIAL)
                            .setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intentCall);
                    mPopupView.dismiss();
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehiclemanagedetails;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the infinite animator stops with the screen; clearing the
        // field keeps a later load from cancelling a stale animator.
        if (mParamPhotosAnim != null) {
            mParamPhotosAnim.cancel();
            mParamPhotosAnim = null;
        }
        super.onDestroy();
    }
}
