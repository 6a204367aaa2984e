/*
 * Connects WithdrawAccountListActivity's bound fields and its onClick handler to the views under a
 * given root, and undoes this on unbind. The constructor looks up each view by id through Utils,
 * which fails when a required view is missing or of the wrong type. It wires the result text and
 * the button to target.onClick and keeps both views so unbind can detach their listeners. unbind
 * may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawAccountListActivity_ViewBinding implements Unbinder {
    private WithdrawAccountListActivity target;

    private View loadingTvResultView;
    private View btnView;

    public WithdrawAccountListActivity_ViewBinding(WithdrawAccountListActivity activity) {
        // Uses the window's decor view as the root, so every id in the activity's content layout
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    public WithdrawAccountListActivity_ViewBinding(final WithdrawAccountListActivity target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Looked up once and used both for the field and for the click listener; the description
        // string names the field and method in the error when the view is missing.
        View view1 = Utils.findRequiredView(view, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
        target.mLoadingTvResult = Utils.castView(view1, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
        loadingTvResultView = view1;
        // Taps are routed to target.onClick, which tells the two views apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(view, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        // view1 is reused for the second clickable view; btnView keeps it for unbind.
        view1 = Utils.findRequiredView(view, R.id.btn, "field 'mBtn' and method 'onClick'");
        target.mBtn = Utils.castView(view1, R.id.btn, "field 'mBtn'", Button.class);
        btnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawAccountListActivity target = this.target;
        // target is nulled below, so a second call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingTvResult = null;
        target.mLoadingProgressBar = null;
        target.mLoadingLayout = null;
        target.mBtn = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it.
        loadingTvResultView.setOnClickListener(null);
        loadingTvResultView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
