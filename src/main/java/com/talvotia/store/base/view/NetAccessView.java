/*
 * Extends BaseView with a success callback that receives an integer code.
 */
package com.talvotia.store.base.view;

public interface NetAccessView extends BaseView {

    //显示进度
    @Override
    public void showLoadingProgress();
    //隐藏进度
    @Override
    public void hideLoadingProgress();

    //成功
    public void success(int code);
}
