/*
 * Retrofit callback base that closes an optional loading dialog on every outcome, then reads the
 * body as a CommonResponse and calls the subclass's onSuccess only when its code is 200. Other
 * codes show the server message as a centered toast, except 701; transport failures show a generic
 * failure toast.
 */
package com.talvotia.store.network;

import android.content.Context;

import com.talvotia.store.R;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于网络请求
 */
public abstract class BaseCallback<T> implements Callback<T> {

    private Context mContext;
    private LoadingDialog mLoadingDialog;

    protected BaseCallback(Context context, LoadingDialog loadingDialog) {
        this.mContext = context;
        this.mLoadingDialog = loadingDialog;
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // The cast requires T to be CommonResponse or a subtype; a null body, such as the one
        // Retrofit gives for a non-2xx reply, is only logged and no callback runs.
        CommonResponse resp = (CommonResponse) response.body();
        if (resp == null) {
            LogUtils.d("test", "BaseCallback onResponse() body == null");
            return;
        }

        if (resp.getCode() == 200) {
            // 只有当返回的 code == 200 时才默认是请求成功
            onSuccess(call, response);
        } else {
            // 701 表示异地登录，在GeTui Service中已经做了公共处理
            if (resp.getCode() != 701) {
                ToastUtils.showToastCentrally(mContext, resp.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        ToastUtils.showToastCentrally(mContext, mContext.getString(R.string.request_failure));
    }
}
