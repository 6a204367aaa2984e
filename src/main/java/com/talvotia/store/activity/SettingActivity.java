/*
 * Offers only a logout button. onClick asks the server to log out; on success
 * ApiNetLisner.loginOut does the local sign-out, and on failure a toast shows the error.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;
import com.talvotia.store.util.ToastUtils;

import retrofit2.Response;

/**
 * 设置: log out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setBar("设置");
    }

    @OnClick(R.id.btn_logout)
    void onClick(View v) {
        // 服务端注销后, 清除登录信息、关闭推送、回到登录页
        ApiClient.getApiService().logout().enqueue(new ApiNetLisner<CommonResponse>() {
            @Override
            public void onSuccess(Response<CommonResponse> response) {
                ApiNetLisner.loginOut();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error code 0 shows the generic request_failure text; any other code shows
                // errorMsg as given.
                ToastUtils.showToastCentrally(mContext, errorCode == 0 ? getString(R.string.request_failure) : errorMsg);
            }
        });
    }
}
