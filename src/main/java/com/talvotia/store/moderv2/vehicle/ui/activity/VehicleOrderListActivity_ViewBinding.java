/*
 * Connects VehicleOrderListActivity's tab labels, tab underlines, list and refresh layout to its
 * layout, and sends clicks on the four tab buttons to onViewClicked. The constructor requires
 * every view to exist with the expected type and keeps each button it gave a debounced listener.
 * unbind clears the fields, detaches those four listeners, and then unbinds the base class.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleOrderListActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private VehicleOrderListActivity target;

  /**
   * Kept only so unbind can remove the listeners from the four tab buttons.
   */
  private View view7f090063;

  private View view7f0901c1;

  private View view7f090249;

  private View view7f0900b8;

  public VehicleOrderListActivity_ViewBinding(VehicleOrderListActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleOrderListActivity_ViewBinding(VehicleOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type.
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mAllLine = Utils.findRequiredViewAsType(source, R.id.all_line, "field 'mAllLine'", FrameLayout.class);
    target.mLeaseTv = Utils.findRequiredViewAsType(source, R.id.lease_tv, "field 'mLeaseTv'", TextView.class);
    target.mLeaseLine = Utils.findRequiredViewAsType(source, R.id.lease_line, "field 'mLeaseLine'", FrameLayout.class);
    target.mOverdueTv = Utils.findRequiredViewAsType(source, R.id.overdue_tv, "field 'mOverdueTv'", TextView.class);
    target.mOverdueLine = Utils.findRequiredViewAsType(source, R.id.overdue_line, "field 'mOverdueLine'", FrameLayout.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'mCompleteTv'", TextView.class);
    target.mCompleteLine = Utils.findRequiredViewAsType(source, R.id.complete_line, "field 'mCompleteLine'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The tab buttons are bound for clicks only; the activity's switch on the clicked view's id
    // tells which tab was chosen.
    view = Utils.findRequiredView(source, R.id.all_btn, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_btn, "method 'onViewClicked'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_btn, "method 'onViewClicked'");
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleOrderListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllTv = null;
    target.mAllLine = null;
    target.mLeaseTv = null;
    target.mLeaseLine = null;
    target.mOverdueTv = null;
    target.mOverdueLine = null;
    target.mCompleteTv = null;
    target.mCompleteLine = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Each listener holds target, so it is detached before the button reference is dropped.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
