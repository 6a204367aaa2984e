/*
 * Looks up LeaseOrderListFragment's list, refresh layout and loading views by id and assigns them
 * to its fields. Clicks on the loading result text go to the fragment's onClick through a
 * debouncing listener, which drives the retry. unbind clears the fields and the listener exactly
 * once.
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

public class LeaseOrderListFragment_ViewBinding implements Unbinder {
  private LeaseOrderListFragment target;

  /**
   * Kept separately so that unbind can still remove the listener after target.mLoadingTvResult has
   * been nulled.
   */
  private View mLoadingTvResultView;

  public LeaseOrderListFragment_ViewBinding(final LeaseOrderListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The result text is both a bound field and the click target, which is why it is fetched with
    // findRequiredView and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    mLoadingTvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two are bound after the click wiring, but every required view must be present, or the
    // constructor throws before binding completes.
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaseOrderListFragment target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // Removing the listener drops its captured reference to the fragment.
    mLoadingTvResultView.setOnClickListener(null);
    mLoadingTvResultView = null;
  }
}
