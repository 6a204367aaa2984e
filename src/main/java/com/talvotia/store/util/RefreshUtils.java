package com.talvotia.store.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 结束下拉刷新/上拉加载的动画
 */
public class RefreshUtils {
    public static void finishRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    public static void finishLoadMore(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    /**
     * Finishing the one that is not running does nothing, so both are called.
     */
    public static void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
