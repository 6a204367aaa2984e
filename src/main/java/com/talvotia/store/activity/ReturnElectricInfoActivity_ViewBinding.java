/*
 * Binds the activity's annotated fields to views found by id under a root view, and routes clicks
 * on loading_tv_result to the activity's onClick; unbind reverses both. Every lookup is required,
 * so a missing id or wrong view type fails while binding rather than later.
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

public class ReturnElectricInfoActivity_ViewBinding implements Unbinder {
  private ReturnElectricInfoActivity target;

  private View view7f0901e8;

  @UiThread
  public ReturnElectricInfoActivity_ViewBinding(ReturnElectricInfoActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnElectricInfoActivity_ViewBinding(final ReturnElectricInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This view is both a field and a click target, so it is looked up once, cast separately and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    view7f0901e8 = view;
    // The debouncing listener forwards the tap to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnElectricInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupNum = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // Detaching the listener drops its reference to the activity.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
