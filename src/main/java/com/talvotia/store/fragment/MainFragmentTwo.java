/*
 * Shows the store's account page: avatar, name, score, balance, imprest and its upper limit, plus
 * shortcuts to wallet, recharge, settings, feedback, customer service and a vehicle code scanner.
 * The first load runs through getData. Pull-to-refresh and any RefreshMyinfoEvent run through
 * refreshData. Both fetch storeAccountInfo and fill the same views. Asynchronous replies can
 * arrive after onDestroyView has unbound the views, so each reply checks a bound view for null
 * before touching the layout. Scanning starts a ScanQrCodeActivity for a result, and
 * onActivityResult routes it to manual entry or to the vehicle details screen.
 */
package com.talvotia.store.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.talvotia.store.R;
import com.talvotia.store.activity.MyWalletActivity;
import com.talvotia.store.activity.OpinionActivity;
import com.talvotia.store.activity.RechargeActivity;
import com.talvotia.store.activity.SettingActivity;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.base.dialog.MessageCenterDialog;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.event.RefreshMyinfoEvent;
import com.talvotia.store.moderv2.home.ui.activity.InputCodeVehicleActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanCodeVehicleDetailsActivity;
import com.talvotia.store.moderv2.home.ui.activity.ScanQrCodeActivity;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.PermissionUtils;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.StringUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentTwo extends BaseFragment {

    private Unbinder mBind;
    @BindView(R.id.llTtile)
    LinearLayout llTtile;
    @BindView(R.id.flTitleBg)
    FrameLayout flTitleBg;
    @BindView(R.id.iv_profile)
    CircleImageView mIvProfile;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_score)
    TextView mTvStoreScore;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.ll_available_balance)
    LinearLayout mLlAvailableBalance;
    @BindView(R.id.tv_imprest)
    TextView mTvImprest;
    @BindView(R.id.ll_imprest)
    LinearLayout mLlImprest;
    @BindView(R.id.tv_imprest_upper_limit)
    TextView mTvImprestUpperLimit;
    @BindView(R.id.ll_imprest_upper_limit)
    LinearLayout mLlImprestUpperLimit;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.scan_code_btn)
    TextView scanCodeBtn;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the customer-service popup while it may be on screen; the popup's dismiss callback
     * resets it to null.
     */
    private BasePopupView mPopupView;

    /**
     * Runs for each RefreshMyinfoEvent posted on the default EventBus while a view exists, because
     * registration spans onCreateView to onDestroyView; events posted outside that span are not
     * received.
     */
    @Subscribe
    public void RefreshMyInfoEvent(RefreshMyinfoEvent refreshMyinfoEvent) {
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_two, container, false);
        mBind = ButterKnife.bind(this, view);
        // Registering again without unregistering makes EventBus throw, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the view fields and removes the click listeners, which turns late
        // network replies into no-ops.
        mBind.unbind();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setBar adds to the current layout values on every call, so it must run only once per
        // inflated view.
        setBar();
        mRefreshLayout.setEnableLoadMore(false);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        mRefreshLayout.setHeaderHeight(150);
        // Only this pull-down path uses refreshData, which stops the header animation on reply or
        // failure; getData below never touches the header.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isAdded()){
                refreshData();
            }
        });

        if (isAdded()){
            getData();
        }
    }

    /**
     * Moves the title bar below the status bar: the background grows by the status bar height, and
     * the title row's top margin grows by the same amount. For example, a 100px background with a
     * 60px status bar becomes 160px, and the title sits 60px lower. The casts hold only while the
     * parents stay a FrameLayout and a SmartRefreshLayout.
     */
    private void setBar(){
        //设置标题栏高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)flTitleBg.getLayoutParams();
        layoutParams.height += getStatusBarHegiht();
        flTitleBg.setLayoutParams(layoutParams);

        //设置标题位置下移
        SmartRefreshLayout.LayoutParams layoutParams1 = (SmartRefreshLayout.LayoutParams) llTtile.getLayoutParams();
        layoutParams1.topMargin += getStatusBarHegiht();
        llTtile.setLayoutParams(layoutParams1);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHegiht() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no such dimension the id is 0, the method returns 0, and setBar
        // leaves the layout unchanged.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5398 must match the request code passed in the scan click handler; canceled results and
        // other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 5398) {//扫码
            if (data != null) {
                /**
                 * 获取回传过来的数据
                 */
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The scanner reports how the user went on. A "type" of "2" means they chose
                // manual entry; any other non-empty value means a scan whose text is in
                // "QrResultStr". A missing type is treated as a bad scan.
                String type = bundle.getString("type");
                if (StringUtils.isEmptys(type)){
                    SmartToast.showWarningToast(getActivity(), "请扫描正确的车辆码", 1);
                    return;
                }

                if (type.equals("2")) {//手动输入编码
                    Intent intent = new Intent(getActivity(), InputCodeVehicleActivity.class);
                    startActivity(intent);
                } else {/////扫码
                    String qrResultStr = bundle.getString("QrResultStr");
                    if (!StringUtils.isEmptys(qrResultStr)) {
                        //扫码完成，跳转到车辆详情界面
                        Intent deliverIntent2 = new Intent(getActivity(), ScanCodeVehicleDetailsActivity.class);
                        // The scanned text is forwarded as is under the key "handOverCode".
                        deliverIntent2.putExtra("handOverCode", qrResultStr);
                        startActivity(deliverIntent2);
                    } else {
                        SmartToast.showWarningToast(getActivity(), "请扫描正确的车辆码", 1);
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_kefu, R.id.tv_setting, R.id.ll_available_balance, R.id.ll_imprest, R.id.tv_report_form, R.id.scan_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_available_balance://余额
                IntentUtils.startActivity(mContext, MyWalletActivity.class);
                break;
            case R.id.ll_imprest://备用金
                IntentUtils.startActivity(mContext, RechargeActivity.class);
                break;
            case R.id.tv_kefu://客服
                // Closing any earlier popup first keeps at most one customer-service dialog open.
                if (null != mPopupView){
                    mPopupView.dismiss();
                }
                String content = "客服电话：4000000000";
                final MessageCenterDialog mMessageCenterDialog = new MessageCenterDialog(getActivity(), "联系客服", content, true);
                // The onDismiss callback clears mPopupView however the popup closes, whether by
                // the dial button or otherwise.
                mPopupView = new XPopup.Builder(getActivity()).atView(new View(getActivity()))
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                mPopupView = null;
                            }
                        }).asCustom(mMessageCenterDialog).show();
                // The listener is attached after show(). ACTION_DIAL only opens the dialer with
                // the number filled in and places no call; the popup is then closed.
                mMessageCenterDialog.setListener(v -> {
                    startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + "4000000000")));
                    mPopupView.dismiss();
                });
                break;
            case R.id.tv_setting://设置
                IntentUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.tv_report_form://反馈
                IntentUtils.startActivity(mContext, OpinionActivity.class);
                break;
            case R.id.scan_code_btn://扫码
                // The scanner starts only from PermissionUtils' callback, after the camera
                // permission is available; its result comes back to onActivityResult under 5398.
                PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA, () -> {
                    startActivityForResult(new Intent(getActivity(), ScanQrCodeActivity.class), 5398);
                });
                break;
        }
    }

    private void getData() {
        // Only the success path is handled here; the failure path is left to BaseCallback, and the
        // refresh header is not involved.
        ApiClient.getApiService().storeAccountInfo().enqueue(new BaseCallback<CommonResponse<StoreInfo>>(mContext,null) {
            @Override
            public void onSuccess(Call<CommonResponse<StoreInfo>> call, Response<CommonResponse<StoreInfo>> response) {
                CommonResponse<StoreInfo> storeInfoResponse = response.body();
                StoreInfo storeInfo = storeInfoResponse.getData();
                // A null mIvProfile means the view was unbound before the reply arrived, so
                // nothing is drawn.
                if (storeInfo == null || mIvProfile == null) {
                    return;
                }
                String picUrl = storeInfo.picUrl;
                // The default portrait is shown when the URL is null or the image fails to load.
                Glide.with(mContext).load(picUrl).error(R.drawable.default_portrait).into(mIvProfile);

                String storeName = storeInfo.name;
                mTvStoreName.setText(storeName);

                // A null field in the reply leaves that view's text as it was, from the layout or
                // an earlier load.
                Double store_score = storeInfo.score;
                if (null != store_score){
                    // BigDecimal.valueOf(double) uses the double's decimal string, so 4.675 rounds
                    // to 4.68.
                    BigDecimal mBigDecimal = BigDecimal.valueOf(store_score);
                    String score = "店铺评分: " + BigDecimalUtils.setScaleNRoundHalfUp(mBigDecimal, 2);
                    mTvStoreScore.setText(score);
                }

                // Money values are shown with a "¥" prefix, scaled to 2 places by
                // BigDecimalUtils.setScaleNRoundHalfUp.
                BigDecimal balance = storeInfo.balance;
                if (null != balance){
                    String accountMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(balance, 2);
                    mTvAvailableBalance.setText(accountMoney);
                }

                //备用金
                BigDecimal stockMoney = storeInfo.stockMoney;
                if (null != stockMoney){
                    String accountMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2);
                    mTvImprest.setText(accountMoney);
                }

                BigDecimal stockMoneyLimit = storeInfo.stockMoneyLimit;
                if (null != stockMoneyLimit){
                    //备用金上限
                    String retainerCapMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoneyLimit, 2);
                    mTvImprestUpperLimit.setText(retainerCapMoney);
                }
            }
        });
    }

    private void refreshData() {
        ApiClient.getApiService().storeAccountInfo().enqueue(new Callback<CommonResponse<StoreInfo>>() {
            @Override
            public void onResponse(Call<CommonResponse<StoreInfo>> call, Response<CommonResponse<StoreInfo>> response) {
                // Views are cleared once unbound, so a reply after onDestroyView is dropped.
                if (mRefreshLayout == null) {
                    return;
                }
                // This runs before the body checks, so the header stops spinning even when the
                // body is empty or its code is rejected.
                RefreshUtils.finishRefresh(mRefreshLayout);

                CommonResponse<StoreInfo> storeInfoResponse = response.body();
                // Retrofit gives a null body for a non-2xx HTTP response, which ends the refresh
                // without changing the views.
                if (null == storeInfoResponse) {
                    return;
                }
                // Body codes 200, 700 and 701 all count as success and update the views; any other
                // code shows the server's message instead.
                if (storeInfoResponse.getCode() == 200
                        || storeInfoResponse.getCode() == 700
                        || storeInfoResponse.getCode() == 701) {
                    StoreInfo storeInfo = storeInfoResponse.getData();
                    if (storeInfo == null) {
                        return;
                    }
                    String picUrl = storeInfo.picUrl;
                    // This branch repeats getData's view updates, so any change to the shown
                    // fields must be made in both places.
                    Glide.with(mContext).load(picUrl).error(R.drawable.default_portrait).into(mIvProfile);

                    String storeName = storeInfo.name;
                    mTvStoreName.setText(storeName);

                    Double store_score = storeInfo.score;
                    if (null != store_score){
                        BigDecimal mBigDecimal = BigDecimal.valueOf(store_score);
                        String score = "店铺评分: " + BigDecimalUtils.setScaleNRoundHalfUp(mBigDecimal, 2);
                        mTvStoreScore.setText(score);
                    }

                    BigDecimal balance = storeInfo.balance;
                    if (null != balance){
                        String accountMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(balance, 2);
                        mTvAvailableBalance.setText(accountMoney);
                    }

                    //备用金
                    BigDecimal stockMoney = storeInfo.stockMoney;
                    if (null != stockMoney){
                        String accountMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2);
                        mTvImprest.setText(accountMoney);
                    }

                    BigDecimal stockMoneyLimit = storeInfo.stockMoneyLimit;
                    if (null != stockMoneyLimit){
                        //备用金上限
                        String retainerCapMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoneyLimit, 2);
                        mTvImprestUpperLimit.setText(retainerCapMoney);
                    }
                } else {
                    ToastUtils.showToastCentrally(mContext, storeInfoResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<StoreInfo>> call, Throwable t) {
                // A failure can also arrive after the views were unbound, so the same guard
                // applies here.
                if (mRefreshLayout == null) {
                    return;
                }
                RefreshUtils.finishRefresh(mRefreshLayout);
                // Network or conversion failures show only the generic request_failure string; the
                // old values stay on screen.
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }

}
