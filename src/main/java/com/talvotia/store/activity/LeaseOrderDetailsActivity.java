/*
 * Shows one lease order fetched from the server by the id in the launching intent, and lets the
 * store cancel it, start a scan, or pay for it through WeChat Pay or Alipay. getOrderDetails fills
 * the views and sets the shared flags mId, mInPayMode and mUseOldElectric, which the two bottom
 * buttons read in onClick to choose between cancelling, scanning and opening a pay window. Opening
 * the pay window records mPayDepositOrPayAll, and confirming inside it calls payDeposit or payAll,
 * whose server response starts either WeChat or Alipay. Alipay results come back through mHandler
 * and AfterPayEvent results arrive through EventBus; on a known pay kind both open
 * LeaseOrderListActivity and finish this screen.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.talvotia.store.entity.CancelLeaseOrderDetails;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.PayResponse;
import com.talvotia.store.entity.WechatPay;
import com.talvotia.store.event.AfterPayEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.ConstantUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.CommonPopupWindow;
import com.talvotia.store.view.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 租赁订单详情
 */
public class LeaseOrderDetailsActivity extends BaseActivity {
    /**
     * Each bound field below is assigned by ButterKnife.bind in onCreate, so none of them may be
     * used before setContentView and bind have run.
     */
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_rent)
    TextView mTvRent;
    @BindView(R.id.tv_rent_money)
    TextView mtvRentMoney;
    @BindView(R.id.tv_yu_fu_kuan)
    TextView mTvYuFuKuan;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_ying_fu_kuan)
    TextView mTvYingFuKuan;
    @BindView(R.id.tv_yu_e_di_kou)
    TextView mTvYuEDiKou;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_zu_ma)
    TextView mTvZuMa;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.old_electric)
    LinearLayout mOldElectric;
    @BindView(R.id.tv_old_electric_type)
    TextView mTvOldElectricType;
    /**
     * Holds the two bottom buttons; getOrderDetails shows or hides the row depending on order
     * status and whether a deposit is still unpaid.
     */
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    /**
     * Its action depends on mode: when mInPayMode is false it opens the cancel dialog, otherwise
     * it opens the pay window for a full payment.
     */
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    /**
     * When mInPayMode is false it opens the scan screen; otherwise it opens the pay window for the
     * deposit if mUseOldElectric is set, else for the whole amount.
     */
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * The two values mPayDepositOrPayAll may take; confirmPay, onAfterPayEvent and mHandler all
     * switch on them and do nothing for any other value.
     */
    private static final int PAY_DEPOSIT = 0;
    private static final int PAY_ALL = 1;

    /**
     * 存储着下一步要执行的支付
     * 值只能是PAY_DEPOSIT或PAY_ALL
     */
    private int mPayDepositOrPayAll;
    /**
     * Server id of the order, copied from the details response and sent by the cancel and both pay
     * requests; it stays null until details arrive with a non-null isDeduction.
     */
    private Long mId;
    /**
     * 是否处于支付方式，是为true，否则为false
     * 即当前按钮用于支付，为true
     * 否则为false
     */
    private boolean mInPayMode;
    /**
     * 是否有旧电折扣，是为true，否则为false
     */
    private boolean mUseOldElectric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_order_details);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onAfterPayEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);


        setBar("租赁详情");

        // -1 marks a missing extra; in that case no request is made and every view keeps what the
        // layout gives it.
        long orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId != -1) {
            getOrderDetails(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores statuses other than PAY_SUCCESS and PAY_FAIL. Success opens list index 2 after a
     * deposit and 3 after a full payment, while failure opens 2 for both; for example a failed
     * PAY_ALL still lands on 2, not 3. The screen finishes in every handled case.
     */
    @Subscribe
    public void onAfterPayEvent(AfterPayEvent event) {
        int status = event.getPayStatus();
        if (status == ConstantUtils.PAY_SUCCESS) {
            // mPayDepositOrPayAll starts at 0, which equals PAY_DEPOSIT, so an event arriving
            // before any pay window was opened is handled as a deposit.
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
        if (status == ConstantUtils.PAY_FAIL) {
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


    /**
     * Requests the order and fills the screen in onSuccess, returning without changes when the
     * body carries no data. It also sets the mode of the two bottom buttons, so onClick acts on
     * the order only after this response has been handled.
     */
    private void getOrderDetails(long orderId) {
        ApiClient.getApiService()
                .orderDetail(orderId)
                .enqueue(new BaseCallback<CommonResponse<CancelLeaseOrderDetails>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<CancelLeaseOrderDetails>> call, Response<CommonResponse<CancelLeaseOrderDetails>> response) {
                        CancelLeaseOrderDetails data = response.body().getData();
                        if (data == null) return;

                        String unitModelName = data.unitModelName;
                        mTvType.setText(unitModelName);

                        Integer num = data.num;
                        // num is shown only when present; a null leaves the view's layout text in
                        // place.
                        if (num != null) {
                            mTvNum.setText(String.valueOf(num));
                        }

                        String expireDate = data.expireDate;
                        mTvEndTime.setText(expireDate);

                        // 为空说明出现异常
                        Integer isDeduction = data.isDeduction;
                        // isDeduction decides not only the mOldElectric row: only in the else
                        // branch are the amounts, phone, dates, group code, mId and status filled
                        // in, so a null leaves all of them untouched.
                        if (isDeduction == null) {
                            mOldElectric.setVisibility(View.GONE);
                            mUseOldElectric = false;
                            ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                        } else {
                            // 1 shows the group model name and sets mUseOldElectric, which later
                            // makes the pay-mode confirm button pay only the deposit; codes other
                            // than 0 and 1 toast an error and count as no discount.
                            switch (isDeduction) {
                                case 0:
                                    // 不使用旧电折扣，不显示旧电信息
                                    mOldElectric.setVisibility(View.GONE);
                                    mUseOldElectric = false;
                                    break;
                                case 1:
                                    String groupModelName = data.groupModelName;
                                    mTvOldElectricType.setText(groupModelName);
                                    mUseOldElectric = true;
                                    break;
                                default:
                                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                                    mUseOldElectric = false;
                                    break;
                            }

                            // deposit, rentMoney and advanceMoney are handed to the formatter
                            // exactly as received, each result getting a ¥ prefix.
                            String deposit = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(data.deposit, 2);
                            mTvDeposit.setText(deposit);

                            String rentMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(data.rentMoney, 2);
                            mtvRentMoney.setText(rentMoney);

                            String advanceMoney = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(data.advanceMoney, 2);
                            mTvYuFuKuan.setText(advanceMoney);

                            BigDecimal storeTotalMoney = data.storeTotalMoney;
                            // A missing total is replaced by zero before formatting, so this one
                            // amount is never passed on as null.
                            if (storeTotalMoney == null) {
                                storeTotalMoney = new BigDecimal("0");
                            }
                            String storeTotalMoneyText = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(storeTotalMoney, 2);
                            mTvYingFuKuan.setText(storeTotalMoneyText);

                            String userAccount = data.userAccount;
                            mTvPhone.setText(userAccount);

                            String createTime = data.createTime;
                            mTvOrderCreateTime.setText(createTime);

                            String groupCode = data.groupCode;
                            mTvZuMa.setText(groupCode);

                            // Kept for the cancel and pay requests that the buttons send later.
                            mId = data.id;

                            // 订单状态
                            Integer status = data.status;
                            if (status != null) {
                                // Maps the code to a label and button mode: 0 awaiting
                                // confirmation with cancel and scan, 1 awaiting payment, 2 paid, 3
                                // cancelled. For 2, 3 and unknown codes the button row's
                                // visibility is not changed here, and a null status changes
                                // nothing.
                                switch (status) {
                                    case 0:
                                        // mInPayMode false makes onClick treat the two buttons as
                                        // cancel and scan.
                                        mLlBtn.setVisibility(View.VISIBLE);
                                        mInPayMode = false;
                                        mTvOrderStatus.setText("待确认");
                                        mBtnCancel.setText("取消");
                                        mBtnConfirm.setText("扫码");
                                        break;
                                    case 1:
                                        mLlBtn.setVisibility(View.VISIBLE);
                                        // 是否已经支付过定金
                                        Integer payDeposit = data.payDeposit;
                                        // 0-否，1-是
                                        if (payDeposit != null) {
                                            // With no deposit paid, the discount flag decides
                                            // whether one pay button or two are offered; a paid
                                            // deposit or a missing payDeposit hides the row,
                                            // leaving nothing to tap.
                                            if (payDeposit == 0) {
                                                // 没支付过定金

                                                // 旧电字段isDeduction 0-否，1-是
                                                // 如果为空按0对待
                                                Integer deduction = data.isDeduction;
                                                if (deduction == null) {
                                                    deduction = 0;
                                                }
                                                // Example: deduction 1 shows 支付押金 on confirm and
                                                // 支付所有 on cancel, so tapping confirm records
                                                // PAY_DEPOSIT and tapping cancel records PAY_ALL.
                                                // With 0 only confirm is visible, and because
                                                // mUseOldElectric was set false for 0 above, it
                                                // records PAY_ALL.
                                                switch (deduction) {
                                                    case 0:
                                                        // 没有旧电折扣
                                                        mBtnConfirm.setVisibility(View.VISIBLE);
                                                        mBtnCancel.setVisibility(View.GONE);
                                                        mBtnConfirm.setText("支付");
                                                        mInPayMode = true;
                                                        mTvOrderStatus.setText("待支付");
                                                        break;
                                                    case 1:
                                                        // 有旧电折扣
                                                        mBtnConfirm.setVisibility(View.VISIBLE);
                                                        mBtnCancel.setVisibility(View.VISIBLE);
                                                        mBtnConfirm.setText("支付押金");
                                                        mBtnCancel.setText("支付所有");
                                                        mInPayMode = true;
                                                        mTvOrderStatus.setText("待支付");
                                                        break;
                                                    default:
                                                        // Reached only for codes other than 0 and 1, which
                                                        // the earlier isDeduction switch already reported
                                                        // with a toast.
                                                        mLlBtn.setVisibility(View.GONE);
                                                        mTvOrderStatus.setText("待支付");
                                                        break;
                                                }
                                            } else {
                                                // 已支付过定金  隐藏按钮
                                                mLlBtn.setVisibility(View.GONE);
                                                mTvOrderStatus.setText("待支付");
                                            }
                                        } else {
                                            // 异常情况
                                            // 如果为空，等同于 1-是
                                            mLlBtn.setVisibility(View.GONE);
                                            mTvOrderStatus.setText("待支付");
                                        }

                                        break;
                                    case 2:
                                        mTvOrderStatus.setText("已支付");
                                        break;
                                    case 3:
                                        mTvOrderStatus.setText("已取消");
                                        break;
                                    default:
                                        break;
                                }
                            }


                        }
                    }
                });

    }

    /**
     * Both buttons branch on mInPayMode. In pay mode each tap builds a new pay window anchored to
     * the confirm button, then records which payment it is for; confirmPay reads that value only
     * when the window's own button is pressed, so setting it after showing the window is still in
     * time.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (!mInPayMode) {
                    cancelRentOrder();
                } else {
                    mPayWindow = new CommonPopupWindow(mContext, R.layout.window_pay, 1, 2, R.style.popupWindowAnimStyleFromBottom);
                    mPayWindowView = mPayWindow.getContentView();
                    initPayWindow();
                    mPayWindow.showFromBottom(mBtnConfirm);

                    mPayDepositOrPayAll = PAY_ALL;
                }
                break;
            case R.id.btn_confirm:
                if (!mInPayMode) {
                    IntentUtils.startActivity(mContext, ScanActivity.class);
                    finish();
                } else {
                    mPayWindow = new CommonPopupWindow(mContext, R.layout.window_pay, 1, 2, R.style.popupWindowAnimStyleFromBottom);
                    mPayWindowView = mPayWindow.getContentView();
                    initPayWindow();
                    mPayWindow.showFromBottom(mBtnConfirm);

                    // The confirm button pays only the deposit when a discount applies; otherwise
                    // it pays everything, matching the single 支付 button shown for deduction 0.
                    if (mUseOldElectric) {
                        mPayDepositOrPayAll = PAY_DEPOSIT;
                    } else {
                        mPayDepositOrPayAll = PAY_ALL;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消租赁订单
     */
    private void cancelRentOrder() {
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setMessage("确定要取消此订单吗?")
                .setNegativeButton("不取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 不做操作，弹窗关闭
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
                        dialog.show();

                        ApiClient.getApiService()
                                .cancelRendOrder(mId)
                                .enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
                                    @Override
                                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                                        ToastUtils.showToastCentrally(mContext, "订单取消成功");
                                        // 跳转回租赁订单界面
                                        LeaseOrderListActivity.actionStart(mContext, 4);
                                        finish();
                                    }
                                });
                    }
                })
                .create()
                .show();
    }

    /**
     * 确认订单
     */
    private void confirmRentOrder() {
        if (mId == null) {
            return;
        }

        final LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();

        ApiClient.getApiService()
                .confirmRendOrder(mId)
                .enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // 修改按钮
                        if (mUseOldElectric) {
                            mBtnCancel.setText("代用户支付所有费用");
                            mBtnConfirm.setText("代用户支付押金");
                        } else {
                            mBtnCancel.setVisibility(View.GONE);
                            mBtnConfirm.setText("代用户支付所有费用");
                        }

                        mInPayMode = true;
                    }
                });

    }


    // 支付窗口相关属性 开始
    private CommonPopupWindow mPayWindow;
    /**
     * The pay window and its content view are replaced on every pay tap in onClick; initPayWindow
     * and the two pay methods work on whichever instance was created last.
     */
    private View mPayWindowView;

    // 支付方式，-1是未选中，0是微信支付，1是支付宝
    private int mPayWay = -1;
    /**
     * 支付宝支付结果消息的标记
     */
    private static final int SDK_PAY_FLAG = 0;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and start activities; payByAlipay's background thread reports through
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, wrapped in PayResult so its
                    // status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToastCentrally(mContext, "支付成功");

                        // A paid deposit opens tab 2, where the order stays until the rest is paid,
                        // as in onAfterPayEvent; a full payment opens tab 3.
                        switch (mPayDepositOrPayAll) {
                            case PAY_DEPOSIT:
                                // 支付定金
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            case PAY_ALL:
                                // 支付所有
                                LeaseOrderListActivity.actionStart(mContext, 3);
                                finish();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // 该笔订单是否真实支付，需要依赖服务端的异步通知。
                        ToastUtils.showToastCentrally(mContext, "支付失败");

                        // Failure leads to list index 2 whether a deposit or the full amount was
                        // being paid, the same outcome as the PAY_FAIL branch of onAfterPayEvent.
                        switch (mPayDepositOrPayAll) {
                            case PAY_DEPOSIT:
                                // 支付定金
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            case PAY_ALL:
                                // 支付所有
                                LeaseOrderListActivity.actionStart(mContext, 2);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Wires the newly created pay window: checking a radio button stores the method in mPayWay,
     * and the window's confirm button calls confirmPay. mPayWindowView must already hold the
     * window's content view, which onClick sets just before calling this.
     */
    private void initPayWindow() {
        RadioGroup rgPayWay = mPayWindowView.findViewById(R.id.rg_pay_way);
        RadioButton rbWechatPay = mPayWindowView.findViewById(R.id.rb_wechat_pay);
        RadioButton rbAliPay = mPayWindowView.findViewById(R.id.rb_alipay);
        // 版本不高于19的话要单独处理,这里直接把按钮内部的图片去掉
        if (Build.VERSION.SDK_INT <= 19) {
            rbWechatPay.setButtonDrawable(android.R.color.transparent);
            rbAliPay.setButtonDrawable(android.R.color.transparent);
        }
        Button btnConfirm = mPayWindowView.findViewById(R.id.btn_confirm);

        // 设置支付方式的监听
        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
            }
        });

        // 设置确认按钮的监听
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPay();
            }
        });

        // 重置选择支付方式
        if (mPayWay != -1) {
            mPayWay = -1;
        }
    }

    /**
     * 选择一种支付方式，然后支付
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
     * 支付定金
     */
    private void payDeposit() {
        ApiClient.getApiService()
                .payDeposit(mId, mPayWay)
                .enqueue(new BaseCallback<CommonResponse<PayResponse>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<PayResponse>> call, Response<CommonResponse<PayResponse>> response) {
                        PayResponse data = response.body().getData();
                        if (data == null) return;

                        switch (mPayWay) {
                            case 0:
                                WechatPay weixinPay = data.weiXinPay;
                                if (weixinPay == null) {
                                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                                    return;
                                }

                                payByWechat(weixinPay);
                                break;
                            case 1:
                                String aliPay = data.aliPay;
                                if (TextUtils.isEmpty(aliPay)) {
                                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                                    return;
                                }

                                payByAlipay(aliPay);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 支付所有费用
     */
    private void payAll() {
        ApiClient.getApiService()
                .payTotal(mId, mPayWay)
                .enqueue(new BaseCallback<CommonResponse<PayResponse>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<PayResponse>> call, Response<CommonResponse<PayResponse>> response) {
                        PayResponse data = response.body().getData();
                        if (data == null) return;

                        switch (mPayWay) {
                            case 0:
                                WechatPay weixinPay = data.weiXinPay;
                                if (weixinPay == null) {
                                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                                    return;
                                }

                                payByWechat(weixinPay);
                                break;
                            case 1:
                                String aliPay = data.aliPay;
                                if (TextUtils.isEmpty(aliPay)) {
                                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                                    return;
                                }

                                payByAlipay(aliPay);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 使用支付宝支付
     * @param orderInfo 后台返回的订单字符串，用来调起支付宝的支付界面
     */
    private void payByAlipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask takes an Activity, so mContext is cast here and must be an Activity at
                // this point.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

        mPayWindow.dismiss();
    }

    /**
     * 使用微信支付
     * @param payInfo       返回的支付信息
     */
    private void payByWechat(WechatPay payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // 判断是否成功安装
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastCentrally(mContext, "您尚未安装微信,请先下载微信或选择其他支付方式");
            return;
        }

        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = payInfo.appid;
        request.partnerId = payInfo.mch_id;
        request.prepayId = payInfo.prepay_id;
        request.nonceStr = payInfo.nonce_str;
        request.timeStamp = payInfo.timestamp;
        // packageValue is a fixed string, while every other field, including sign, is copied
        // unchanged from payInfo.
        request.packageValue = "Sign=WXPay";
        request.sign = payInfo.sign;

        api.sendReq(request);
        mPayWindow.dismiss();
    }


}
