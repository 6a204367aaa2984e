/*
 * Shows a store's wallet: balance, today's and this month's commission, stock money and the number
 * of receiving accounts. The data comes from storeAccountInfo when the screen opens and again on
 * each pull-to-refresh. Both loads write the same three fields (balance, pay-password flag and
 * first-of-month flag), and the withdraw button later reads these to decide whether a withdrawal
 * may start. Row clicks open other screens. A withdrawal that passes every check ends in a dialog
 * offering two account types, each opening its own screen with the balance passed as an extra.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.tv_commission_of_today)
    TextView mTvCommissionOfToday;
    @BindView(R.id.tv_commission_of_this_month)
    TextView mTvCommissionOfThisMonth;
    @BindView(R.id.tv_imprest)
    TextView mTvImprest;
    @BindView(R.id.ll_imprest)
    LinearLayout mLlImprest;
    @BindView(R.id.tv_shou_kuan_zhang_hu)
    TextView mTvShouKuanZhangHu;
    @BindView(R.id.ll_shou_kuan_zhang_hu)
    LinearLayout mLlShouKuanZhangHu;
    @BindView(R.id.ll_withdraw_records)
    LinearLayout mLlWithdrawRecords;
    @BindView(R.id.btn_withdraw)
    TextView mBtnWithdraw;
    @BindView(R.id.ll_pay_password_set)
    LinearLayout mLlPayPasswordSet;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.ll_bank_card)
    LinearLayout mLlBankCard;

    /**
     * Set by both loads, with a missing server value stored as zero; it stays null until a load
     * returns data.
     */
    private BigDecimal mAvailableBalance; // 可用余额
    /**
     * Stays false until a load reports 1; a server value other than 0 or 1 leaves it as it was.
     */
    private boolean mHadPayPassword; // 是否已设置支付密码
    /**
     * True only when the last load reported exactly 1; null and every other value give false.
     */
    private boolean mIsFirstDayOfThisMonth; // 是否是这个月的第一天

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before the toolbar and refresh setup
        // touch the bound views; the first load starts last, once the refresh listener is in
        // place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        setBar("我的钱包");
        tv_toolbar_right.setText("明细");
        tv_toolbar_right.setTextColor(getResources().getColor(R.color.black_light));
        // The right toolbar text opens the wallet details screen.
        tv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, WalletDetailsActivity.class);
            }
        });

        ClassicsHeader ch = new ClassicsHeader(this.mContext);
        mRefreshLayout.setRefreshHeader(ch);
        mRefreshLayout.setHeaderHeight(150);
        // Pull-to-refresh goes through refreshData, whose callbacks call finishRefresh on success
        // and on failure alike.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        getData();

    }

    /**
     * This is the initial load; anything outside onSuccess is left to BaseCallback, and this path
     * never touches the refresh layout.
     */
    private void getData() {
        ApiClient.getApiService().storeAccountInfo().enqueue(new BaseCallback<CommonResponse<StoreInfo>>(mContext , null) {
            @Override
            public void onSuccess(Call<CommonResponse<StoreInfo>> call, Response<CommonResponse<StoreInfo>> response) {
                CommonResponse<StoreInfo> res = response.body();
                StoreInfo data = res.getData();
                // A body with no data leaves every view and field as it was.
                if (data == null) {
                    return;
                }
                // A missing balance is shown and stored as zero, so withdraw then rejects it as
                // below 100.
                BigDecimal balance = data.balance != null ? data.balance : new BigDecimal(0);
                mAvailableBalance = balance;
                String availableBalanceText = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(balance, 2);
                mTvAvailableBalance.setText(availableBalanceText);
                // The commission values are joined to the currency sign as they arrive, with no
                // scaling, unlike balance and stock money.
                String todayHireMoneyText = "¥" + data.todayHireMoney; // 今日收益
                mTvCommissionOfToday.setText(todayHireMoneyText);
                String thisMonthHireMoneyText = "¥" + data.thisMonthHireMoney; // 本月收益
                mTvCommissionOfThisMonth.setText(thisMonthHireMoneyText);
                BigDecimal stockMoney = data.stockMoney;
                if (stockMoney == null) {
                    stockMoney = new BigDecimal(0);
                }
                String stockMoneyText = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2);
                mTvImprest.setText(stockMoneyText); // 备货货款
                Integer aliPayCount = data.aliPayCount;
                if (aliPayCount == null) {
                    aliPayCount = 0;
                }
                mTvShouKuanZhangHu.setText(String.valueOf(aliPayCount)); // 收款账户
                Integer existPayPassword = data.existPayPassword;
                if (existPayPassword == null) {
                    existPayPassword = 0;
                }
                // Only 0 and 1 are matched; any other code skips both cases and keeps the previous
                // flag.
                switch (existPayPassword) {
                    case 0:
                        mHadPayPassword = false; // 未设置支付密码
                        break;
                    case 1:
                        mHadPayPassword = true; // 已设置支付密码
                        break;
                }
                Integer isFirstOfMonth = data.isFirstOfMonth;
                if (isFirstOfMonth == null) {
                    isFirstOfMonth = 0;
                }
                // Unlike the pay-password switch, default here folds every value other than 1 into
                // false.
                switch (isFirstOfMonth) {
                    case 1:
                        mIsFirstDayOfThisMonth = true; // 是这个月第一天
                        break;
                    case 0:
                    default:
                        mIsFirstDayOfThisMonth = false; // 不是这个月第一天
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_shou_kuan_zhang_hu, R.id.ll_withdraw_records, R.id.btn_withdraw,
            R.id.ll_pay_password_set, R.id.ll_bank_card})
    void onClick(View view) {
        // One handler serves the five clickable views, chosen by view id; four of them open a
        // screen directly, and only the withdraw button runs checks first.
        switch (view.getId()) {
            case R.id.ll_shou_kuan_zhang_hu:
                IntentUtils.startActivity(mContext, WithdrawAccountListActivity.class);
                break;
            case R.id.ll_withdraw_records:
                IntentUtils.startActivity(mContext, WithdrawRecordListActivity.class);
                break;
            case R.id.btn_withdraw:
                withdraw();
                break;
            case R.id.ll_pay_password_set:
                IntentUtils.startActivity(mContext, PayPasswordSetActivity.class);
                break;
            case R.id.ll_bank_card:
                IntentUtils.startActivity(mContext, BankCardInfoActivity.class);
                break;
        }
    }

    /**
     * This repeats getData without BaseCallback, so the result also ends the pull-to-refresh. It
     * also updates mIsFirstDayOfThisMonth.
     */
    private void refreshData() {
        // A plain Callback is used so both outcomes can end the refresh before anything else
        // happens.
        ApiClient.getApiService().storeAccountInfo().enqueue(new Callback<CommonResponse<StoreInfo>>() {
            @Override
            public void onResponse(Call<CommonResponse<StoreInfo>> call, Response<CommonResponse<StoreInfo>> response) {
                RefreshUtils.finishRefresh(mRefreshLayout);
                CommonResponse<StoreInfo> res = response.body();
                // For an empty body a toast is shown and nothing else changes; the refresh was
                // already finished above.
                if (res == null) {
                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                    return;
                }

                // Only code 200 updates the screen; for other codes the view keeps its last values
                // and the server message is shown to the user.
                switch (res.getCode()) {
                    case 200:
                        StoreInfo data = res.getData();
                        if (data == null) {
                            return;
                        }
                        // Same field mapping as getData; keep the two in step when the response
                        // fields change.
                        BigDecimal balance = data.balance != null ? data.balance : new BigDecimal(0);
                        mAvailableBalance = balance;
                        String availableBalanceText = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(balance, 2);
                        mTvAvailableBalance.setText(availableBalanceText);
                        String todayHireMoneyText = "¥" + data.todayHireMoney; // 今日收益
                        mTvCommissionOfToday.setText(todayHireMoneyText);
                        String thisMonthHireMoneyText = "¥" + data.thisMonthHireMoney; // 本月收益
                        mTvCommissionOfThisMonth.setText(thisMonthHireMoneyText);
                        BigDecimal stockMoney = data.stockMoney;
                        if (stockMoney == null) {
                            stockMoney = new BigDecimal(0);
                        }
                        String stockMoneyText = "¥" + BigDecimalUtils.setScaleNRoundHalfUp(stockMoney, 2);
                        mTvImprest.setText(stockMoneyText); // 备货货款
                        Integer aliPayCount = data.aliPayCount; // 收款账户
                        if (aliPayCount == null) {
                            aliPayCount = 0;
                        }
                        mTvShouKuanZhangHu.setText(String.valueOf(aliPayCount));
                        Integer existPayPassword = data.existPayPassword;
                        if (existPayPassword == null) {
                            existPayPassword = 0;
                        }
                        switch (existPayPassword) {
                            case 0:
                                mHadPayPassword = false; // 未设置支付密码
                                break;
                            case 1:
                                mHadPayPassword = true; // 已设置支付密码
                                break;
                        }
                        // The null check must come before the == 1 test, because comparing a null
                        // Integer with an int unboxes it and throws NullPointerException.
                        mIsFirstDayOfThisMonth = data.isFirstOfMonth != null && data.isFirstOfMonth == 1;
                        break;
                    default:
                        ToastUtils.showToastCentrally(mContext, res.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<StoreInfo>> call, Throwable t) {
                // A network or conversion failure also finishes the refresh, so the header does
                // not stay open, and then shows request_failure.
                RefreshUtils.finishRefresh(mRefreshLayout);
                String string = getString(R.string.request_failure);
                ToastUtils.showToastCentrally(mContext, string);
            }
        });
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Checks run in a fixed order and stop at the first failure with a toast: balance of at
        // least 100, first day of the month, pay password set. Example: a balance of 99.99
        // compares to 100 as -1 and is rejected; 100.00 compares as 0 and moves on to the date
        // check.
        BigDecimal bigDecimal = new BigDecimal(100);
        // 余额尚未加载时按余额不足处理
        int compareTo = mAvailableBalance == null ? -1 : mAvailableBalance.compareTo(bigDecimal);
        if (compareTo < 0) {
            String string = "可用余额不足100元, 无法提现";
            ToastUtils.showToastCentrally(mContext, string);
            return;
        }
        if (!mIsFirstDayOfThisMonth) {
            String string = "提现时间为每月1号";
            ToastUtils.showToastCentrally(mContext, string);
            return;
        }
        if (!mHadPayPassword) {
            String string = "请先设置支付密码";
            ToastUtils.showToastCentrally(mContext, string);
            return;
        }

        // The item index picks the screen: 0 opens WithdrawActivity, 1 opens
        // WithdrawByBankCardActivity. Both get the balance under the key "availableBalance",
        // passed through setScaleNRoundHalfUp at scale 2, so the receiving screen must read that
        // key.
        final String[] items = {"支付宝", "银行卡"};
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("选择提现账户")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent intent = new Intent(mContext, WithdrawActivity.class);
                                // mAvailableBalance is read when the item is tapped, not when the
                                // dialog opened, so a refresh finishing in between changes the
                                // value passed.
                                intent.putExtra("availableBalance", BigDecimalUtils.setScaleNRoundHalfUp(mAvailableBalance, 2));
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(mContext, WithdrawByBankCardActivity.class);
                                intent1.putExtra("availableBalance", BigDecimalUtils.setScaleNRoundHalfUp(mAvailableBalance, 2));
                                startActivity(intent1);
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

}
