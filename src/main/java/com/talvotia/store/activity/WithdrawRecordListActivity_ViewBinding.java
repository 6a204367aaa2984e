/*
 * Connects WithdrawRecordListActivity's annotated fields to the views found by id under a root
 * view, and routes clicks on the result text to the activity's onClick. unbind clears those
 * fields, detaches the click listener and drops the target, so a second call throws.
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

public class WithdrawRecordListActivity_ViewBinding implements Unbinder {
  private WithdrawRecordListActivity target;

  private View loadingTvResultView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, as the
   * activity's onCreate does before ButterKnife.bind.
   */
  public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRecordListActivity_ViewBinding(final WithdrawRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has a
    // different view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    // Kept so that unbind can remove the listener set just below.
    loadingTvResultView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // getData requests.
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
    WithdrawRecordListActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    loadingTvResultView.setOnClickListener(null);
    loadingTvResultView = null;
  }
}
