/*
 * Loads the store's bank account details into three editable fields and saves edits back through
 * editBankInfo. onCreate reads the isInChooseMode extra, then calls getData to prefill the fields.
 * The button triggers saveBankCardInfo. In choose mode a successful save returns the bank name and
 * card number to the caller before the screen closes; otherwise the screen just closes.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.BankAccountInfo;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Response;

public class BankCardInfoActivity extends BaseActivity {

    @BindView(R.id.et_bank_name)
    ClearEditText mEtBankName;
    @BindView(R.id.et_bank_card_num)
    ClearEditText mEtBankCardNum;
    @BindView(R.id.et_card_owner_name)
    ClearEditText mEtCardOwnerName;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Taken from the launching intent's isInChooseMode extra, default false; it decides whether a
     * save returns a result.
     */
    private boolean mIsInChooseMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        ButterKnife.bind(this);
        setBar("设置或修改银行卡");

        Intent intent = getIntent();
        mIsInChooseMode = intent.getBooleanExtra("isInChooseMode", false);

        getData();
    }

    /**
     * Prefills the fields from the server. A null data object means no card is set yet, so the
     * fields stay empty and a toast says so.
     */
    private void getData() {
        ApiClient.getApiService().getBankAccountInfo().enqueue(new BaseCallback<CommonResponse<BankAccountInfo>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<BankAccountInfo>> call, Response<CommonResponse<BankAccountInfo>> response) {
                BankAccountInfo info = response.body().getData();
                if (info == null) {
                    ToastUtils.showToastCentrally(BankCardInfoActivity.this.mContext, "您尚未设置银行卡信息");
                    return;
                }
                String bankName = info.bankName;
                String bankNo = info.bankNo;
                String bankAccountName = info.bankAccountName;
                mEtBankName.setText(bankName);
                mEtBankCardNum.setText(bankNo);
                mEtCardOwnerName.setText(bankAccountName);
            }
        });
    }

    @OnClick(R.id.btn)
    void onClick(View view) {
        if (view.getId() == R.id.btn) {
            saveBankCardInfo();
        }
    }

    /**
     * Checks the fields in order: bank name, card number, owner name. It stops at the first empty
     * one with a matching toast, so each tap shows at most one message. Example: a blank bank name
     * with the other fields filled shows only the bank name prompt and sends nothing.
     */
    private void saveBankCardInfo() {
        String bankName = TextViewUtils.getTextInput(mEtBankName);
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToastCentrally(mContext, "请输入开户行名称");
            return;
        }
        String bankCardNum = TextViewUtils.getTextInput(mEtBankCardNum);
        if (TextUtils.isEmpty(bankCardNum)) {
            ToastUtils.showToastCentrally(mContext, "请输入银行卡号");
            return;
        }
        String cardOwnerName = TextViewUtils.getTextInput(mEtCardOwnerName);
        if (TextUtils.isEmpty(cardOwnerName)) {
            ToastUtils.showToastCentrally(mContext, "请输入持卡人姓名");
            return;
        }

        LoadingDialog loading = new LoadingDialog.Builder(mContext).create();
        loading.show();
        // The callback captures the values checked above, so the result returned in choose mode
        // matches what was sent.
        ApiClient.getApiService().editBankInfo(bankName, bankCardNum, cardOwnerName).enqueue(new BaseCallback<CommonResponse>(mContext, loading) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                ToastUtils.showToastCentrally(BankCardInfoActivity.this.mContext, "银行卡设置成功");
                // The result bundle is nested under the extra "bundle" with keys bankName and
                // bankCardNum; the owner name is not returned. setResult runs before finish so the
                // caller receives RESULT_OK.
                if (mIsInChooseMode) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("bankName", bankName);
                    bundle.putString("bankCardNum", bankCardNum);
                    intent.putExtra("bundle", bundle);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
    }
}
