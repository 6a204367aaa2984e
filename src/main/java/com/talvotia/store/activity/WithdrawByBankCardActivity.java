/*
 * Lets a store user withdraw part of the available balance to a bank card. onCreate reads the
 * balance from a string extra, shows it with a ¥ sign and asks the server for the bound bank
 * account. Either that reply or a card picked in BankCardInfoActivity sets mHadBankInfo. The
 * submit button runs withdraw, which checks the account flag and the amount against the minimum
 * and the balance. It then opens a pay-password dialog and sends a salted MD5 of the password with
 * the amount. On success the screen opens the withdraw record list and finishes.
 */
package com.talvotia.store.activity;

import android.app.Activity;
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
import com.talvotia.store.entity.BankAccountInfo;
import com.talvotia.store.entity.CommonResponse;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现到银行卡页面
 */
public class WithdrawByBankCardActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate through the generated binding class,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.tv_available_balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.et_amount)
    ClearEditText mEtAmount;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.btn)
    Button mBtn;

    //可用余额
    private BigDecimal mAvailableBalance;
    //是否绑定了银行账户
    private boolean mHadBankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_by_bank_card);
        ButterKnife.bind(this);
        setToolbar("提现到银行卡");
        // The toolbar menu gives a shortcut to the withdraw records; the listener reports every
        // item as handled, whatever its id.
        mToolbar.inflateMenu(R.menu.withdraw_records);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.withdraw_records) {
                    IntentUtils.startActivity(mContext, WithdrawRecordListActivity.class);
                }
                return true;
            }
        });

        String amount = getIntent().getStringExtra("availableBalance");
        // The extra must be a decimal string such as "1234.5", since new BigDecimal rejects
        // anything else. The parsed value is the upper limit in withdraw and the source for the
        // all button.
        mAvailableBalance = new BigDecimal(amount);
        amount = "¥" + amount;
        mTvAvailableBalance.setText(amount);

        // The request is asynchronous, so mHadBankInfo stays false and withdraw refuses until the
        // reply arrives.
        getBankAccountInfo();
    }

    @OnClick({R.id.ll_account, R.id.tv_all, R.id.btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                // Request code 0 ties this chooser to the check in onActivityResult.
                Intent intent = new Intent(mContext, BankCardInfoActivity.class);
                intent.putExtra("isInChooseMode", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_all:
                // Fills the amount field with the full balance at scale 2, which withdraw then
                // validates like typed input.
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
     * 获取银行账户信息
     */
    private void getBankAccountInfo() {
        Call<CommonResponse<BankAccountInfo>> call = ApiClient.getApiService().getBankAccountInfo();
        call.enqueue(new BaseCallback<CommonResponse<BankAccountInfo>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<BankAccountInfo>> call, Response<CommonResponse<BankAccountInfo>> response) {
                BankAccountInfo bankAccountInfo = response.body().getData();
                // A null data object means no account is bound. The labels then prompt the user to
                // add one, and withdraw stays blocked.
                if (bankAccountInfo == null) {
                    mTvAccountType.setText("暂无账户");
                    mTvAccount.setText("请添加账户");
                    mHadBankInfo = false;
                } else {
                    String bankName = bankAccountInfo.bankName;
                    String cardNo = bankAccountInfo.bankNo;
                    mTvAccountType.setText(bankName);
                    mTvAccount.setText(cardNo);
                    mHadBankInfo = true;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the chooser started with code 0 changes the shown account.
        // Cancelling leaves the previous account in place.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen card arrives in a nested bundle under "bundle", with the keys bankName
            // and bankCardNum.
            Bundle bundle = data.getBundleExtra("bundle");
            String bankName = bundle.getString("bankName");
            String bankCardNum = bundle.getString("bankCardNum");
            mTvAccountType.setText(bankName);
            mTvAccount.setText(bankCardNum);
            mHadBankInfo = true;
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        if (!mHadBankInfo) {
            ToastUtils.showToastCentrally(mContext, "请先添加提现银行卡");
            return;
        }
        String text = TextViewUtils.getTextInput(mEtAmount);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastCentrally(mContext, "请输入提现金额");
            return;
        }
        // Rounding to two places half up happens before the checks. For example, 0.004 becomes
        // 0.00 and gets the zero message, while 99.995 becomes 100.00 and passes the minimum.
        BigDecimal amount = new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (amount.compareTo(new BigDecimal("0.00")) == 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需大于0");
            return;
        }
        // Any non-zero amount below 100.00, negative values included, stops here.
        if (amount.compareTo(new BigDecimal("100.00")) < 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需大于等于100元");
            return;
        }
        // The amount is compared with the balance parsed in onCreate, so 150.00 is refused against
        // a balance of 120.
        if (amount.compareTo(mAvailableBalance) > 0) {
            ToastUtils.showToastCentrally(mContext, "您的提现金额需小于等于可用余额");
            return;
        }


        /**
         * 输入提现密码弹窗
         */
        final PayPasswordDialog dialog = new PayPasswordDialog(mContext);
        // Nothing is sent until the password view reports a finished entry. Closing the view only
        // dismisses the dialog.
        dialog.getPayViewPass().setPayClickListener(new PayPasswordView.OnPayClickListener() {
            @Override
            public void onPassFinish(String result) {
                LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                loadingDialog.show();

                // Md5Utils hashes the password, salted with the user's phone number plus a fixed
                // suffix, so only the hash goes into the request.
                result = Md5Utils.md5WithSalt(result, MyApplication.getInstance().getUserPhone() + "electric");
                // The amount sent is the input text as returned by getTextInput, not the rounded
                // BigDecimal checked above.
                Call<CommonResponse> call = ApiClient.getApiService().storeWithdrawByBank(text, result);
                call.enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // The password dialog is dismissed only in this success handler. After
                        // that the record list is opened and this screen is finished, so back does
                        // not return to the form.
                        dialog.dismiss();
                        ToastUtils.showToastCentrally(mContext, "提现申请成功");
                        IntentUtils.startActivity(mContext, WithdrawRecordListActivity.class);
                        finish();
                    }
                });

            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens the pay-password setup screen and leaves the dialog as it is.
                IntentUtils.startActivity(mContext, PayPasswordSetActivity.class);
            }
        });
    }
}
