/*
 * Lets the store request a withdrawal to an Alipay account, protected by the payment password. The
 * available balance arrives as a string intent extra and caps the amount. The account starts as
 * the server default from getDefaultAliPayAccount and can be replaced by one picked in
 * WithdrawAccountListActivity's choose mode; mAccountId is shared by both paths and read by
 * withdraw. withdraw checks the amount locally, collects the password in a PayPasswordDialog, then
 * sends a salted hash with the amount and account id; on success it opens the withdrawal records
 * and closes this screen.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.UserWithdrawAccount;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BigDecimalUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.KeyBoardUtils;
import com.talvotia.store.util.Md5Utils;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.view.PayPasswordDialog;
import com.talvotia.store.view.PayPasswordView;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.et_amount)
    ClearEditText mEtAmount;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_account)
    TextView mTvAccount;

    /**
     * Parsed once in onCreate. It fills the amount field for the "all" link and is the upper bound
     * checked in withdraw.
     */
    private BigDecimal mAvailableBalance;
    /**
     * Null means no account is selected, and withdraw then refuses to continue.
     */
    private Long mAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        setToolbar("提现到支付宝账户");
        // The menu's withdraw_records item opens the withdrawal record list.
        mToolbar.inflateMenu(R.menu.withdraw_records);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.withdraw_records) {
                    IntentUtils.startActivity(mContext, WithdrawRecordListActivity.class);
                }
                return true;
            }
        });

        String availableBalance = getIntent().getStringExtra("availableBalance");
        // The caller must pass a numeric string, because new BigDecimal cannot parse null or
        // non-numeric text.
        mAvailableBalance = new BigDecimal(availableBalance);
        String text = "¥" + availableBalance;
        mTvAvailableBalance.setText(text);
        getDefaultAccount();
    }

    @OnClick({R.id.ll_account, R.id.tv_all, R.id.btn})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_account:
                Intent intent = new Intent(mContext, WithdrawAccountListActivity.class);
                intent.putExtra("isInChooseMode", true);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent,0);
                break;
            case R.id.tv_all:
                // Fills the field with the balance formatted by BigDecimalUtils at scale 2.
                String amount = BigDecimalUtils.setScaleNRoundHalfUp(mAvailableBalance, 2);
                mEtAmount.setText(amount);
                break;
            case R.id.btn:
                KeyBoardUtils.hideSoftInputFromWindow(mContext);
                withdraw();
                break;
        }
    }

    /**
     * BaseCallback gets a null dialog, so this lookup shows no loading indicator. An empty or null
     * result shows the no-account text and clears mAccountId.
     */
    private void getDefaultAccount() {
        ApiClient.getApiService().getDefaultAliPayAccount()
                .enqueue(new BaseCallback<CommonResponse<List<UserWithdrawAccount>>>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse<List<UserWithdrawAccount>>> call,
                                          Response<CommonResponse<List<UserWithdrawAccount>>> response) {
                        List<UserWithdrawAccount> list = response.body().getData();
                        if (list == null || list.isEmpty()) {
                            mAccountId=null;
                            mTvAccountType.setText("暂无账户");
                            mTvAccount.setText("请添加账户");
                            return;
                        }
                        // Only the first element is used as the default account.
                        UserWithdrawAccount account = list.get(0);
                        if (account == null) {
                            mAccountId=null;
                            mTvAccountType.setText("暂无账户");
                            mTvAccount.setText("请添加账户");
                        } else {
                            mAccountId=account.id;
                            mTvAccountType.setText("支付宝账户");
                            String accountStr = account.alipayAccount;
                            mTvAccount.setText(accountStr);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a row tap in choose mode returns RESULT_OK; backing out gives RESULT_CANCELED,
        // which keeps the current account.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            String account = bundle.getString("account");
            // Bundle.getLong returns 0 when the key is absent, so mAccountId is never null after a
            // successful pick.
            mAccountId = bundle.getLong("id");
            mTvAccountType.setText("支付宝账户");
            mTvAccount.setText(account);
        }
    }

    /**
     * Checks run in order: account chosen, text present, nonzero, at least 100, not above the
     * balance. The first failure shows a toast and stops before any dialog opens.
     */
    private void withdraw() {
        if (mAccountId == null) {
            ToastUtils.showToastCentrally(mContext, "请添加提现账户");
            return;
        }
        final String text = TextViewUtils.getTextInput(mEtAmount);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastCentrally(mContext, "请输入提现金额");
            return;
        }
        // Rounds half-up to two places for the checks; for example, 99.995 becomes 100.00 and
        // passes the minimum, while 99.994 becomes 99.99 and fails.
        final BigDecimal amount = new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Catches inputs such as 0.004 that round to 0.00, so zero gets its own message before the
        // 100 minimum check.
        if (amount.compareTo(new BigDecimal("0.00")) == 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需大于0");
            return;
        }
        if (amount.compareTo(new BigDecimal("100.00")) < 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需大于等于100元");
            return;
        }
        if (amount.compareTo(mAvailableBalance) > 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需小于等于可用余额");
            return;
        }
        final PayPasswordDialog dialog = new PayPasswordDialog(mContext);
        dialog.getPayViewPass().setPayClickListener(new PayPasswordView.OnPayClickListener() {
            @Override
            public void onPassFinish(String pwd) {
                final LoadingDialog dialog1 = new LoadingDialog.Builder(mContext).create();
                dialog1.show();
                // The key is the user's stored phone number plus a fixed suffix.
                // Md5Utils.md5WithSalt combines it with the entered password, and only that result
                // is put in the request.
                String key = MyApplication.getInstance().getUserPhone() + "electric";
                String transPwdSalt = Md5Utils.md5WithSalt(pwd, key);
                // The amount is sent as the text the user typed, not as the rounded BigDecimal
                // used for the checks.
                ApiClient.getApiService().storeWithdraw(text, mAccountId, transPwdSalt)
                        .enqueue(new BaseCallback<CommonResponse>(mContext, dialog1) {
                            @Override
                            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                                // The password dialog is dismissed only here on success; if the
                                // request fails, this code leaves it open.
                                dialog.dismiss();
                                ToastUtils.showToastCentrally(mContext, "提现申请成功");
                                IntentUtils.startActivity(mContext, WithdrawRecordListActivity.class);
                                finish();
                            }
                        });
            }

            @Override
            public void onPayClose() {
                // Closing the password view just dismisses the dialog; nothing is sent.
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens payment-password setup; the password dialog is not dismissed here.
                IntentUtils.startActivity(mContext, PayPasswordSetActivity.class);
            }
        });
    }
}
