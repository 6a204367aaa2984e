/*
 * Retrofit callback base that treats HTTP 200 and 201 as success and hands them to the subclass's
 * onSuccessful, sending every other status through onFail, which reports errors by posting
 * EventBus events instead of calling back. Transport failures stop the refresh and load-more of
 * the given SmartRefreshLayout and show an error dialog when no network is available. The shared
 * loading dialog from DialogUtils is dismissed first in both paths.
 */
package com.talvotia.store.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.talvotia.store.entity.FailEntity;
import com.talvotia.store.event.FailureCodeEvent;
import com.talvotia.store.event.NoResponseEvent;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.SrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 所有的网络请求统一处理
 */
public abstract class CustomCallback<T> implements Callback<T> {
    /**
     * 成功返回结果时调用
     */
    public abstract void onSuccessful(Call<T> call, Response<T> response);

    //使用下拉刷新，请求failure回调后，调用SmartRefreshLayout的结束刷新的方法
    private SmartRefreshLayout refreshLayout;
    private Context context;

    public CustomCallback(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        DialogUtils.dismissLoadingDialog();
        Log.e("TAG", " response.code()=" + response.code());
        // Only the HTTP status is checked here, so a 204 or any other 2xx status goes to onFail.
        if (200 == response.code() || 201 == response.code()) {
            onSuccessful(call, response);
        } else {
            onFail(call, null, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DialogUtils.dismissLoadingDialog();
        SrlUtils.finishRefresh(refreshLayout, false);
        SrlUtils.finishLoadMore(refreshLayout, false);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            DialogUtils.showNetErrorDialog(context, "请检查网络连接");
        }
    }

    protected void onFail(Call<T> call, Throwable t, Response<T> response) {
        // onResponse never passes null, so this branch runs only for a caller other than
        // onResponse.
        if (response == null) {
            EventBus.getDefault().post(new NoResponseEvent());
            return;
        }
        response.headers().toString();

        Log.e("TAG", "response.code()=" + response.code());
        // A 502 is reported with the status itself as the message, for example "502", and the
        // error body is not read.
        if (502 == response.code()) {
            FailureCodeEvent myResponse = new FailureCodeEvent();
            myResponse.setMag(String.valueOf(response.code()));
            EventBus.getDefault().post(myResponse);
            return;
        }

        /* 如果有错误返回信息 */
        if (response.errorBody() != null) {
            try {
                //得到错误信息的字符串
                String errorBodyString = response.errorBody().string();
                String msg = new Gson().fromJson(errorBodyString, FailEntity.class).getError().getMsg();
                Log.e("TAG", "msg=" + msg);

                FailureCodeEvent failureCodeEvent = new FailureCodeEvent();
                failureCodeEvent.setMag(msg);
                EventBus.getDefault().post(failureCodeEvent);

            } catch (Exception e) {
                EventBus.getDefault().post(new NoResponseEvent());
                Log.e("TAG", "ErrorEntity解析错误:" + e.getMessage());
            }
        } else {
            Log.e("TAG", "未知");
            EventBus.getDefault().post(new NoResponseEvent());
        }
    }
}
