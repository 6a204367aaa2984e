// Stand-in for SmartRefreshLayout 1.1.x's RefreshFooter: the view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** state is one of SmartRefreshLayout.STATE_*. */
    void onStateChanged(int state);
}
