/*
 * Finds the activity's views by id, stores them in its fields, and routes taps on the retry text
 * to the activity's onClick; unbind clears those fields and removes the listener. Each lookup is
 * required and fails when its view is absent, so binding must happen after the activity's content
 * view is set.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleRecordsListActivity_ViewBinding implements Unbinder {
  private AfterSaleRecordsListActivity target;

  private View loadingTvResultView;

  public AfterSaleRecordsListActivity_ViewBinding(AfterSaleRecordsListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleRecordsListActivity_ViewBinding(final AfterSaleRecordsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    loadingTvResultView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap on
    // the retry text starts one request rather than two.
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
  public void unbind() {
    AfterSaleRecordsListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // The stored view reference is needed here because mLoadingTvResult on the target has already
    // been set to null.
    loadingTvResultView.setOnClickListener(null);
    loadingTvResultView = null;
  }
}
