/*
 * Connects CancelLeaseRecordsListActivity's annotated fields to its layout views and sends
 * loading_tv_result clicks to the activity's onClick. The one-argument constructor looks the views
 * up in the activity's decor view. unbind nulls the fields and removes the click listener, and it
 * may be called only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancelLeaseRecordsListActivity_ViewBinding implements Unbinder {
    private CancelLeaseRecordsListActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View view7f0901e8;

    @UiThread
    public CancelLeaseRecordsListActivity_ViewBinding(CancelLeaseRecordsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelLeaseRecordsListActivity_ViewBinding(final CancelLeaseRecordsListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type. The layout must therefore contain all five ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
        target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
        view7f0901e8 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so several quick taps on the
        // retry text do not start several requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelLeaseRecordsListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingTvResult = null;
        target.mLoadingProgressBar = null;
        target.mLoadingLayout = null;

        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
    }
}
