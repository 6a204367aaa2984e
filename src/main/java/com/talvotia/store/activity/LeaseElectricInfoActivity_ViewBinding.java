/*
 * ButterKnife-style binding that looks up each view of the activity by id, stores it in the
 * matching activity field and routes taps on the loading text to the activity's onClick. unbind
 * reverses this by clearing the fields and the listener, and it works only once.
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

public class LeaseElectricInfoActivity_ViewBinding implements Unbinder {
  private LeaseElectricInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0901e8;

  public LeaseElectricInfoActivity_ViewBinding(LeaseElectricInfoActivity target) {
    // Uses the window's decor view as the root, so setContentView must come before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public LeaseElectricInfoActivity_ViewBinding(final LeaseElectricInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Throws if the id is absent; the same view is both a field and the click source.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    view7f0901e8 = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'mTvNewNum'", TextView.class);
    target.mTvBackupNum = Utils.findRequiredViewAsType(source, R.id.tv_backup_num, "field 'mTvBackupNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaseElectricInfoActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;
    target.mTvModel = null;
    target.mTvNewNum = null;
    target.mTvBackupNum = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
