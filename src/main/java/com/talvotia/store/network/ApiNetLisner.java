/*
 * Adapts Retrofit's Callback to the server's response envelope. Each reply body is read as a
 * CommonResponse. Code 200 goes to onSuccess; any other code, a missing body or a transport
 * failure goes to onError. Codes 700 and 701 also run loginOut first, which wipes the stored login
 * data and restarts the app at LoginActivity.
 */
package com.talvotia.store.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.util.ActivityManageUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.SpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiNetLisner<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // A missing body (for example an HTTP error status, where Retrofit leaves body() null)
        // is passed to onError with the HTTP status code and message.
        CommonResponse commonResponse = (CommonResponse) response.body();
        if (commonResponse == null) {
            LogUtils.d("test","BaseCallback onResponse() body == null");
            onError(response.code(), response.message());
            return;
        }
        // Subclasses see every non-200 code in onError. For a 701 reply the order is: the warning
        // toast with the server message, then loginOut, then onError(701, msg).
        if (commonResponse.getCode() != 200) {
            //700、701：登录失效，需重新登录
            if (commonResponse.getCode() == 700 || commonResponse.getCode() == 701) {
                SmartToast.showWarningToast(MyApplication.getInstance().getApplicationContext(),commonResponse.getMsg(),1);
                loginOut();
            }
            onError(commonResponse.getCode(), commonResponse.getMsg());

        } else {
            onSuccess(response);
        }


    }

    /**
     * 请求失败或返回码不为200时回调
     */
    public void onError(int errorCode, String errorMsg) {
        // errorMsg can be null, for example from onFailure when the Throwable has no message, so
        // it is logged through String.valueOf.
        Log.d("BaseCallback", "code:" + errorCode);
        Log.d("BaseCallback", String.valueOf(errorMsg));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Code 0 marks a failure with no HTTP reply at all, such as a lost connection, which keeps
        // it apart from HTTP and server codes.
        onError(0, t.getMessage());
    }



    public static void loginOut(){
        Context context = MyApplication.getInstance().getApplicationContext();
        // The four writes reset the login flag, token, phone and user id in the sp_user_info
        // store, so the saved state no longer reads as logged in.
        SpUtils.putBooleanValue(context,"sp_user_info","key_had_login",false);
        SpUtils.putStringValue(context,"sp_user_info","key_token","");
        SpUtils.putStringValue(context,"sp_user_info","key_user_phone","");
        SpUtils.putLongValue(context,"sp_user_info","key_user_id",-1l);
        //关闭个推推送
        PushManager.getInstance().stopService(context);
        SmartToast.showWarningToast(context,"退出登录成功",1);
        ActivityManageUtils.finishAll();
        // FLAG_ACTIVITY_NEW_TASK is required because this is the application context, not an
        // activity. CLEAR_TASK leaves LoginActivity as the only screen in its task after
        // finishAll.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
