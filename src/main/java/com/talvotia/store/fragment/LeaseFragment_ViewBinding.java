/*
 * Looks up LeaseFragment's views by id in the inflated source view and assigns them to the
 * fragment's fields. Clicks on the replenishment-records text and the apply button go to the
 * fragment's single onClick through debouncing listeners. unbind reverses all of this exactly
 * once.
 */
package com.talvotia.store.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class LeaseFragment_ViewBinding implements Unbinder {
  private LeaseFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the fragment's
   * own fields have been nulled.
   */
  private View mTvReplenishmentRecordsView;

  private View mApplyReplenishmentView;

  public LeaseFragment_ViewBinding(final LeaseFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. The description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_replenishment_records, "field 'mTvReplenishmentRecords' and method 'onClick'");
    // castView checks the found view against TextView, so a layout that uses a different widget
    // under this id fails here at bind time.
    target.mTvReplenishmentRecords = Utils.castView(view, R.id.tv_replenishment_records, "field 'mTvReplenishmentRecords'", TextView.class);
    mTvReplenishmentRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply_replenishment, "field 'mApplyReplenishment' and method 'onClick'");
    target.mApplyReplenishment = Utils.castView(view, R.id.apply_replenishment, "field 'mApplyReplenishment'", Button.class);
    mApplyReplenishmentView = view;
    // Both click listeners call the same target.onClick, so the fragment must tell the two sources
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeaseFragment target = this.target;
    // A second unbind throws, because target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvReplenishmentRecords = null;
    target.mRecyclerView = null;
    target.mApplyReplenishment = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable once it is unbound.
    mTvReplenishmentRecordsView.setOnClickListener(null);
    mTvReplenishmentRecordsView = null;
    mApplyReplenishmentView.setOnClickListener(null);
    mApplyReplenishmentView = null;
  }
}
