/*
 * Connects ReplenishmentRecordsActivity to its layout. Each required view is found under the root,
 * cast to its field type and stored on the activity. The result text view also gets a debounced
 * click listener that calls the activity's onClick, which is how a retry tap reaches getOrders.
 * unbind clears those fields and the listener, and throws if called a second time.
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

public class ReplenishmentRecordsActivity_ViewBinding implements Unbinder {
  private ReplenishmentRecordsActivity target;

  /**
   * Kept so unbind can detach the retry listener after the activity's mLoadingTvResult field has
   * been nulled.
   */
  private View loadingTvResultView;

  /**
   * Searches the window's decor view, so the content view must already be set; onCreate binds
   * right after setContentView.
   */
  public ReplenishmentRecordsActivity_ViewBinding(ReplenishmentRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplenishmentRecordsActivity_ViewBinding(final ReplenishmentRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View so the same object is cast into mLoadingTvResult, given the listener
    // and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    loadingTvResultView = view;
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
  public void unbind() {
    ReplenishmentRecordsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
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
