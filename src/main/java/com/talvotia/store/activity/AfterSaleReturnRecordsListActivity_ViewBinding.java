/*
 * Connects AfterSaleReturnRecordsListActivity's annotated fields to views under a given root and
 * wires the loading result text to the activity's onClick. The single-argument constructor uses
 * the activity window's decor view as the root. unbind clears every field and the stored click
 * view, and it can run only once.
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

public class AfterSaleReturnRecordsListActivity_ViewBinding implements Unbinder {
  private AfterSaleReturnRecordsListActivity target;

  private View viewLoadingTvResult;

  @UiThread
  public AfterSaleReturnRecordsListActivity_ViewBinding(AfterSaleReturnRecordsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleReturnRecordsListActivity_ViewBinding(final AfterSaleReturnRecordsListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The result text is fetched once as a plain View. That one reference is cast into the field,
    // kept for unbind, and given a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    viewLoadingTvResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleReturnRecordsListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewLoadingTvResult.setOnClickListener(null);
    viewLoadingTvResult = null;
  }
}
