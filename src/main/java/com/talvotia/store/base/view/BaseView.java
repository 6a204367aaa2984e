/*
 * Screen callbacks a presenter can drive: loading progress, success and several kinds of error
 * message, a loading-error view and a no-network toast, plus isDetach to query attachment.
 */
package com.talvotia.store.base.view;

public interface BaseView {

    //显示进度
    public void showLoadingProgress();
    //隐藏进度
    public void hideLoadingProgress();

    // 空指针或返回参数异常
    public void onDateError(String message);

    //显示错误信息
    public void showNetError(String errorMessage);

    //成功
    public void showSuccess(String message);
    //得到错误
    public void showError(String message);


    //携带null返回参数 跳转充值页
    public void onNeedRechargeError(String message);

    public void showLoadingErrorView();

    public void hideLoadingErrorView();

    public boolean isDetach();

    public void showNoNetworkToast();
}
