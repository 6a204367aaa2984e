/*
 * Fills ApplyReplenishmentActivity's tab layout, two recycler views, money and balance text fields
 * and button from a root view. Button taps go through a debounced listener to the activity's
 * onClick. Passing only the activity uses its window's decor view as the root. Each lookup fails
 * with a message naming the field if the id is missing or the view has another type. unbind nulls
 * these fields and the kept button view, and it throws if called twice.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;

public class ApplyReplenishmentActivity_ViewBinding implements Unbinder {
  private ApplyReplenishmentActivity target;

  private View viewBtn;

  @UiThread
  public ApplyReplenishmentActivity_ViewBinding(ApplyReplenishmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReplenishmentActivity_ViewBinding(final ApplyReplenishmentActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerViewSpare = Utils.findRequiredViewAsType(source, R.id.recycler_view_spare, "field 'mRecyclerViewSpare'", RecyclerView.class);
    target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_new, "field 'mRecyclerViewNew'", RecyclerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvMostAvailable = Utils.findRequiredViewAsType(source, R.id.tv_most_available, "field 'mTvMostAvailable'", TextView.class);
    View view;
    // The button is looked up once as a View. viewBtn keeps that reference so unbind can detach
    // the listener after the field itself is cleared.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    // The debouncing listener filters out rapid repeated taps before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvReserveFund = Utils.findRequiredViewAsType(source, R.id.tv_reserve_fund, "field 'mTvReserveFund'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReplenishmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerViewSpare = null;
    target.mRecyclerViewNew = null;
    target.mTvTotalMoney = null;
    target.mTvMostAvailable = null;
    target.mBtn = null;
    target.mTvReserveFund = null;
    target.mTvBalance = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
