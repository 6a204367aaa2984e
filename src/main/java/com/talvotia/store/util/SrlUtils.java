package com.talvotia.store.util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Like RefreshUtils, but a null layout (a request made without one) is skipped.
 */
public class SrlUtils {
    public static void finishRefresh(SmartRefreshLayout refreshLayout, boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        }
    }

    public static void finishLoadMore(SmartRefreshLayout refreshLayout, boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(success);
        }
    }
}
