/*
 * Binds the activity's annotated view fields to views found under a source view, which by default
 * is the window's decor view, and sends clicks on the loading result text to the activity's
 * onClick. unbind undoes this by nulling the fields and removing the click listener, and it may be
 * called only once.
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

public class AfterSaleElectricInfoActivity_ViewBinding implements Unbinder {
  private AfterSaleElectricInfoActivity target;

  /**
   * Keeps the clickable result view so unbind can remove its listener.
   */
  private View view7f0901e8;

  public AfterSaleElectricInfoActivity_ViewBinding(AfterSaleElectricInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleElectricInfoActivity_ViewBinding(final AfterSaleElectricInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.loading_tv_result, "field 'mLoadingTvResult' and method 'onClick'");
    target.mLoadingTvResult = Utils.castView(view, R.id.loading_tv_result, "field 'mLoadingTvResult'", TextView.class);
    view7f0901e8 = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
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
  public void unbind() {
    AfterSaleElectricInfoActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupNum = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingTvResult = null;
    target.mLoadingProgressBar = null;
    target.mLoadingLayout = null;

    // Removing the listener stops the view from holding a reference to the activity.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
