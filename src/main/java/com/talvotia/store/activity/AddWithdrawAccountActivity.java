/*
 * Lets the user enter an Alipay account and registers it through addAliPayAccount. A button click
 * reads the input through TextViewUtils and stops with a toast if it is empty. Otherwise it shows
 * a LoadingDialog and enqueues the request, handing that dialog to BaseCallback. On success it
 * posts RefreshWithdrawAccountListActivityEvent so the account list can reload, shows a toast and
 * finishes.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.RefreshWithdrawAccountListActivityEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AddWithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.btn)
    Button mBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_withdraw_account);
        // Binding must follow setContentView, because the account field and the button only exist
        // once the layout is inflated.
        ButterKnife.bind(this);
        setBar("添加收款账户");
    }

    @OnClick({R.id.btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Reading and validating the input happens inside addWithdrawAccount, so the click
                // only triggers that method.
                addWithdrawAccount();
                break;
        }
    }

    private void addWithdrawAccount() {
        String account = TextViewUtils.getTextInput(mEtAccount);
        // TextUtils.isEmpty treats null and "" alike, so either value stops here before any dialog
        // or request is created.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToastCentrally(mContext, "请输入支付宝账号");
            return;
        }

        // A new dialog is built on each valid click. It is passed to BaseCallback rather than
        // being dismissed here.
        LoadingDialog loading = new LoadingDialog.Builder(mContext).create();
        loading.show();
        Call<CommonResponse> call = ApiClient.getApiService().addAliPayAccount(account);
        call.enqueue(new BaseCallback<CommonResponse>(mContext, loading) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Posted before finish so that the account list screen hears about the new account
                // as this one closes.
                EventBus.getDefault().post(new RefreshWithdrawAccountListActivityEvent());
                ToastUtils.showToastCentrally(mContext, "添加成功");
                finish();
            }
        });
    }
}
