/*
 * Presenter lifecycle contract: attach a view, call onStart, later onStop to detach.
 */
package com.talvotia.store.base.presenter;

import com.talvotia.store.base.view.BaseView;

public interface Presenter {
    /**
     * 设置View视图
     * @param view
     */
    void setView(BaseView view);

    /**
     * 启动
     */
    void onStart();
    /**
     * 解绑
     */
    void onStop();
}
