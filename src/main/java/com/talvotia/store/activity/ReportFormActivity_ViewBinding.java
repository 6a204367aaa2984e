/*
 * Connects ReportFormActivity's annotated fields to views found under a root view. Clicks on the
 * start time, end time and search views go to the activity's onClick through debouncing listeners.
 * The one-argument constructor uses the window's decor view as that root. unbind undoes every
 * field and listener assignment, after which the binding cannot be unbound again.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ReportFormActivity_ViewBinding implements Unbinder {
  private ReportFormActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View startTimeView;
  private View endTimeView;
  private View searchBtnView;

  public ReportFormActivity_ViewBinding(ReportFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportFormActivity_ViewBinding(final ReportFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source, so the layout must contain every
    // bound id; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no click handling, so each is looked up and typed in a single call.
    target.orderTotalNum = Utils.findRequiredViewAsType(source, R.id.order_total_num, "field 'orderTotalNum'", TextView.class);
    target.orderTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'orderTotalMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportFormActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.searchBtn = null;
    target.orderTotalNum = null;
    target.orderTotalMoney = null;
    target.recyclerView = null;

    // Each listener captures target, so the listeners are removed along with the fields.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
