/*
 * Shows a lease order fetched by the id in the "orderId" extra, lets the store confirm or cancel
 * it for the customer, and then takes payment through WeChat or Alipay. onCreate calls getData,
 * which fills the views and stores mId and mUseOldElectric. The two buttons go through onClick:
 * before confirmation they cancel or confirm, and afterwards they open a pay window whose radio
 * choice is kept in mPayWay. confirmPay uses mPayDepositOrPayAll to call payDeposit or payAll, and
 * the server's reply starts the chosen payment SDK. Results come back through mHandler for Alipay
 * or as an AfterPayEvent on EventBus; both paths open the order list and finish.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.talvotia.store.R;
import com.talvotia.store.alipay.PayResult;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.PayResponse;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.entity.WechatPay;
import com.talvotia.store.event.AfterPayEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.ConstantUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.CommonPopupWindow;
import com.talvotia.store.view.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The screen runs in two phases. mInPayMode is false until the server confirms the order, and true
 * afterwards, when both buttons start payment instead.
 */
public class ScanToLeaseActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_old_electric_type)
    TextView mTvOldElectricType;
    @BindView(R.id.old_electric)
    LinearLayout mOldElectric;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_rent)
    TextView mTvRent;
    @BindView(R.id.tv_ying_fu_kuan)
    TextView mTvYingFuKuan;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_rent_money)
    TextView mtvRentMoney;


    /**
     * The message code payByAlipay puts on the Alipay result it hands to mHandler; handleMessage
     * acts on no other code.
     */
    private static final int SDK_PAY_FLAG = 0;
    /**
     * Holds the server's order id taken from the scanOrder reply, not the intent id. It stays null
     * when the reply has no data or a null isDeduction, and confirmRentOrder returns early while
     * it is null.
     */
    private Long mId;
    /**
     * PAY_DEPOSIT and PAY_ALL are the two values of mPayDepositOrPayAll, which confirmPay,
     * mHandler and onAfterPayEvent all switch on.
     */
    private static final int PAY_DEPOSIT = 0;
    private static final int PAY_ALL = 1;
    /**
     * A new window is built on every pay-mode click. payByAlipay and payByWechat dismiss it once
     * payment has started, so they rely on it having been created first.
     */
    private CommonPopupWindow mPayWindow;
    private View mPayWindowView;
    /**
     * 0表示微信支付,1表示支付宝支付
     */
    private int mPayWay = -1;

    /**
     * Built during field initialisation on the thread that creates the activity, so handleMessage
     * runs there and may update views and call finish, while payByAlipay posts to it from its
     * worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToastCentrally(mContext, "支付成功");
                        // After a "9000" status the list opens on 2 for a deposit and on 3 for a
                        // full payment. For example, a successful full payment opens list 3.
                        switch (mPayDepositOrPayAll) {
                            case PAY_DEPOSIT:
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            case PAY_ALL:
                                LeaseOrderListActivity.actionStart(mContext, 3);
                                finish();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToastCentrally(mContext, "支付失败");
                        // Any other status opens list 2 for both kinds of payment, so a failed
                        // full payment lands in the same list as a paid deposit.
                        switch (mPayDepositOrPayAll) {
                            case PAY_DEPOSIT:
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            case PAY_ALL:
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_to_lease);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so AfterPayEvent only reaches this screen
        // while it is alive.
        EventBus.getDefault().register(this);
        setBar("租赁详情");
        Intent intent = getIntent();
        // A missing extra gives -1, which is still sent to scanOrder.
        long id = intent.getLongExtra("orderId", -1L);
        getData(id);
    }

    private void getData(long id) {
        Call<CommonResponse<ScanResult>> call = ApiClient.getApiService().scanOrder(id);
        call.enqueue(new BaseCallback<CommonResponse<ScanResult>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<ScanResult>> call, Response<CommonResponse<ScanResult>> response) {
                // The body is dereferenced without a check. Null data only logs, which leaves the
                // views blank and mId null, so a later confirm click does nothing.
                ScanResult scanResult = response.body().getData();
                if (scanResult == null) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }
                //车辆类型
                String unitModelName = scanResult.unitModelName;
                mTvType.setText(unitModelName);
                //数量
                Integer num = scanResult.num;
                if (null != num) {
                    mTvNum.setText(String.valueOf(num));
                }
                //租赁到期时间
                String expireDate = scanResult.expireDate;
                mTvEndTime.setText(expireDate);
                //是否使用旧电池
                Integer isDeduction = scanResult.isDeduction;
                // A null isDeduction hides the old-battery row and also skips the whole else
                // branch. No amounts, phone, create time or mId are filled in that case.
                if (null == isDeduction) {
                    mOldElectric.setVisibility(View.GONE);
                    mUseOldElectric = false;
                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                } else {
                    // Only 0 and null hide the old-battery row; case 1 leaves it as the layout
                    // shows it. Any other value shows a toast and counts as no old battery, but
                    // the amounts below are still filled in.
                    switch (isDeduction) {
                        //不使用旧电池
                        case 0:
                            mOldElectric.setVisibility(View.GONE);
                            mUseOldElectric = false;
                            break;
                        //使用旧电池
                        case 1:
                            String groupModelName = scanResult.groupModelName;
                            mTvOldElectricType.setText(groupModelName);
                            mUseOldElectric = true;
                            break;
                        default:
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                            mUseOldElectric = false;
                            break;
                    }
                    //押金
                    String deposit = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(scanResult.deposit, 2);
                    mTvDeposit.setText(deposit);
                    String rentMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(scanResult.rentMoney, 2);
                    mtvRentMoney.setText(rentMoney);
                    //租金
                    String advanceMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(scanResult.advanceMoney, 2);
                    mTvRent.setText(advanceMoney);
                    //应付款
                    String storeTotalMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(scanResult.storeTotalMoney, 2);
                    mTvYingFuKuan.setText(storeTotalMoney);
                    //用户电话
                    String userAccount = scanResult.userAccount;
                    mTvPhone.setText(userAccount);
                    //创建时间
                    String createTime = scanResult.createTime;
                    mTvOrderCreateTime.setText(createTime);
                    //保存订单id
                    mId = scanResult.id;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onAfterPayEvent(AfterPayEvent event) {
        // Follows the Alipay branch in mHandler: success opens list 2 for a deposit and 3 for full
        // payment, failure opens 2 for both, and any other status is ignored. mPayDepositOrPayAll
        // starts at 0, so an event that arrives before any pay window counts as a deposit.
        int payStatus = event.getPayStatus();
        if (payStatus == ConstantUtils.PAY_SUCCESS) {
            switch (mPayDepositOrPayAll) {
                case PAY_DEPOSIT:
                    LeaseOrderListActivity.actionStart(mContext, 2);
                    finish();
                    break;
                case PAY_ALL:
                    LeaseOrderListActivity.actionStart(mContext, 3);
                    finish();
                    break;
                default:
                    break;
            }
        }
        if (payStatus == ConstantUtils.PAY_FAIL) {

            switch (mPayDepositOrPayAll) {
                case PAY_DEPOSIT:
                    LeaseOrderListActivity.actionStart(mContext, 2);
                    finish();
                    break;
                case PAY_ALL:
                    LeaseOrderListActivity.actionStart(mContext, 2);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    //用于标识老板代替顾客点了"确认订单"按钮后是否再次点击了"取消订单"或"确认订单"
    private boolean mInPayMode;
    //用于标识租赁订单是否需要使用旧电池
    private boolean mUseOldElectric;

    /**
     * Both buttons share this handler. In pay mode their labels have been changed by
     * confirmRentOrder, so each id stands for a different action in each phase.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                //用户代替顾客点了"取消订单"按钮
                if (!mInPayMode) {
                    cancelRentOrder();
                    return;
                }
                //支付模式下的取消按钮点击后(即老板代替顾客点了"确认订单"按钮后)
                mPayWindow = new CommonPopupWindow(mContext, R.layout.window_pay, 1, 2, R.style.popupWindowAnimStyleFromBottom);
                mPayWindowView = mPayWindow.getContentView();
                initPayWindow();
                mPayWindow.showFromBottom(mBtnConfirm);
                //支付总款项
                mPayDepositOrPayAll = PAY_ALL;
                break;
            case R.id.btn_confirm:
                if (!mInPayMode) {
                    confirmRentOrder();
                    return;
                }
                mPayWindow = new CommonPopupWindow(mContext, R.layout.window_pay, 1, 2, R.style.popupWindowAnimStyleFromBottom);
                mPayWindowView = mPayWindow.getContentView();
                initPayWindow();
                mPayWindow.showFromBottom(mBtnConfirm);
                //使用老电池只需要支付押金,不使用老电池需要支付总款项
                mPayDepositOrPayAll = mUseOldElectric ? PAY_DEPOSIT : PAY_ALL;
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, cancels the order on the server, then opens list 4 and finishes.
     */
    private void cancelRentOrder() {
        if (null == mId) {
            return;
        }
        new AlertDialog.Builder(mContext).
                setCancelable(false)
                .setMessage("确定要取消此订单吗?")
                .setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                loadingDialog.show();
                ApiClient.getApiService().cancelRendOrder(mId).enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        ToastUtils.showToastCentrally(mContext, "订单取消成功");
                        LeaseOrderListActivity.actionStart(mContext, 4);
                        finish();
                    }
                });
            }
        }).create().show();
    }

    /**
     * Confirms the order on the server. Only on success does it relabel the buttons and switch to
     * pay mode, so a failed call leaves the screen in its first phase.
     */
    private void confirmRentOrder() {
        if (null == mId) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();
        Call<CommonResponse> call = ApiClient.getApiService().confirmRendOrder(mId);
        call.enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // With old batteries both buttons stay, one for all fees and one for the deposit.
                // Without them only the confirm button remains, for all fees.
                if (mUseOldElectric) {
                    mBtnCancel.setText("代用户支付所有费用");
                    mBtnConfirm.setText("代用户支付押金");
                } else {
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnConfirm.setText("代用户支付所有费用");
                }
                //进入支付模式
                mInPayMode = true;
            }
        });
    }

    /**
     * Wires the freshly created window, so mPayWindowView must already hold its content view. The
     * window's btn_confirm is looked up in that view, not in the activity layout.
     */
    private void initPayWindow() {
        RadioGroup radioGroup = mPayWindowView.findViewById(R.id.rg_pay_way);
        RadioButton rbWeChatPay = mPayWindowView.findViewById(R.id.rb_wechat_pay);
        RadioButton rbAliPay = mPayWindowView.findViewById(R.id.rb_alipay);
        //兼容低版本 android 4.4系列系统
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            rbWeChatPay.setButtonDrawable(android.R.color.transparent);
            rbAliPay.setButtonDrawable(android.R.color.transparent);
        }
        Button confirm = mPayWindowView.findViewById(R.id.btn_confirm);
        // Maps the checked button to mPayWay: 0 for WeChat and 1 for Alipay. Any other id leaves
        // the choice unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_wechat_pay:
                    mPayWay = 0;
                    break;
                case R.id.rb_alipay:
                    mPayWay = 1;
                    break;
                default:
                    break;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPay();
            }
        });
        // Resets the choice so that a selection made in an earlier window does not carry into this
        // one; the user must pick again.
        if (mPayWay != -1) {
            mPayWay = -1;
        }
    }

    /**
     * 0表示支付押金,1表示支付所有款项
     */
    private int mPayDepositOrPayAll;

    /**
     * Runs when the pay window's button is clicked and refuses to go on until a payment method is
     * chosen.
     */
    private void confirmPay() {
        if (mPayWay == -1) {
            ToastUtils.showToastCentrally(mContext, "请选择支付方式");
            return;
        }
        switch (mPayDepositOrPayAll) {
            case PAY_DEPOSIT:
                payDeposit();
                break;
            case PAY_ALL:
                payAll();
                break;
            default:
                break;
        }
    }

    /**
     * mPayWay is sent to the server and also picks which field of the reply is used, so a WeChat
     * request never reads aliPay.
     */
    private void payDeposit() {
        final int payWay = mPayWay;
        Call<CommonResponse<PayResponse>> call = ApiClient.getApiService().payDeposit(mId, payWay);
        call.enqueue(new BaseCallback<CommonResponse<PayResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<PayResponse>> call, Response<CommonResponse<PayResponse>> response) {
                PayResponse payResponse = response.body().getData();
                if (null == payResponse) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }
                switch (payWay) {
                    case 0:
                        // A missing WeChat payload shows a toast and leaves the pay window open.
                        WechatPay WechatPay = payResponse.weiXinPay;
                        if (null == WechatPay) {
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                            return;
                        }
                        payByWechat(WechatPay);
                        break;
                    case 1:
                        String payCode = payResponse.aliPay;
                        if (TextUtils.isEmpty(payCode)) {
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                            return;
                        }
                        payByAlipay(payCode);
                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * Same as payDeposit except that it calls payTotal, so the server decides the full amount.
     */
    private void payAll() {
        Call<CommonResponse<PayResponse>> call = ApiClient.getApiService().payTotal(mId, mPayWay);
        call.enqueue(new BaseCallback<CommonResponse<PayResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<PayResponse>> call, Response<CommonResponse<PayResponse>> response) {
                PayResponse payResponse = response.body().getData();
                if (null == payResponse) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }
                switch (mPayWay) {
                    case 0:
                        WechatPay weiXinPay = payResponse.weiXinPay;
                        if (null == weiXinPay) {
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                            return;
                        }
                        payByWechat(weiXinPay);
                        break;
                    case 1:
                        String payCode = payResponse.aliPay;
                        if (TextUtils.isEmpty(payCode)) {
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                            return;
                        }
                        payByAlipay(payCode);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on a new thread and hands its result map to
     * mHandler. The cast assumes mContext is this activity.
     */
    private void payByAlipay(final String alipayResult) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(alipayResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Dismissed at once, before the payment finishes. The result arrives later through
        // mHandler.
        mPayWindow.dismiss();
    }

    /**
     * When WeChat is missing it shows a toast and leaves the window open, so another method can be
     * chosen. Otherwise it copies the server's prepay fields into a PayReq, adds the fixed package
     * value "Sign=WXPay", and hands it to WeChat. No result comes back to this method.
     */
    private void payByWechat(WechatPay wechatPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastCentrally(mContext, "您尚未安装微信,请先下载微信或选择其他支付方式");
            return;
        }
        api.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPay.appid;
        request.partnerId = wechatPay.mch_id;
        request.prepayId = wechatPay.prepay_id;
        request.nonceStr = wechatPay.nonce_str;
        request.timeStamp = wechatPay.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = wechatPay.sign;
        api.sendReq(request);
        mPayWindow.dismiss();
    }

}
