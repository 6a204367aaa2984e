/*
 * Connects a CancelLeaseOrderListFragment to the views under a root view and sends clicks on its
 * result text to the fragment's onClick, then undoes both on unbind. The constructor finds each
 * required view by id and casts it to the field's type. unbind clears those fields, removes the
 * click listener, and can succeed only once.
 */
package com.talvotia.store.fragment;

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

public class CancelLeaseOrderListFragment_ViewBinding implements Unbinder {
  private CancelLeaseOrderListFragment target;

  /**
   * Holds the clickable result text view so unbind can still remove its listener after the
   * fragment's own field has been nulled.
   */
  private View view7f0901e8;

  public CancelLeaseOrderListFragment_ViewBinding(final CancelLeaseOrderListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View once because it backs both a field and a click handler; the
    // description string names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    view7f0901e8 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the result text
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CancelLeaseOrderListFragment target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
