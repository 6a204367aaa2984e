/*
 * Lets the user enter a phone number and submit it through the addRepairman API call. A click on
 * the commit button reads and trims the phone field and stops with a toast if it is empty.
 * Otherwise it enqueues the request. On success the screen shows a confirmation toast, posts an
 * AddRepairmanEvent on the default EventBus so other screens can react, and closes itself.
 * ButterKnife must bind the views in onCreate before any click can reach onClick.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddRepairmanEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AddRepairmanActivity extends BaseActivity {

    @BindView(R.id.phone)
    ClearEditText phone;

    /**
     * Holds the trimmed input from the latest click; addRepairman reads this field rather than
     * taking a parameter, so it must be set before that call.
     */
    private String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repairman);
        // Binding must follow setContentView, because the phone field and the commit button only
        // exist once the layout is inflated.
        ButterKnife.bind(this);
        setBar("新增修哥");
    }

    @OnClick({R.id.commit_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                phoneStr = phone.getText().toString().trim();
                // Only an empty string after trimming is rejected; no phone-number format check is
                // made, so any non-blank text is sent as typed.
                if (phoneStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入修哥手机号码");
                    return;
                } else {
                    addRepairman();
                }
                break;
        }
    }

    private void addRepairman () {
        Call<CommonResponse> call = ApiClient.getApiService().addRepairman(phoneStr);
        // AddWithdrawAccountActivity passes its LoadingDialog in this second argument; this call
        // passes null instead.
        call.enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "addRepairman");

                ToastUtils.showToastCentrally(mContext, "修哥添加成功");
                // The event is posted before finish so that subscribers are told about the new
                // entry as this screen closes.
                EventBus.getDefault().post(new AddRepairmanEvent());
                finish();
            }
        });
    }
}
