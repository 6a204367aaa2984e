/*
 * Binds AfterSaleFragment's views from the inflated layout and routes taps on the records text and
 * the button to the fragment's onClick through debouncing listeners. unbind clears every bound
 * field and both listeners, and throws if called again, so each binding is released once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleFragment_ViewBinding implements Unbinder {
  private AfterSaleFragment target;

  private View viewTvRecords;

  private View viewBtn;

  public AfterSaleFragment_ViewBinding(final AfterSaleFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, and the description
    // string names the field and method in that error.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'mTvRecords' and method 'onClick'");
    target.mTvRecords = Utils.castView(view, R.id.tv_records, "field 'mTvRecords'", TextView.class);
    // Keeps its own reference to the view so unbind can detach the listener after the fragment's
    // field has been nulled.
    viewTvRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mTvNum = null;
    target.mTvRecords = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.mBtn = null;

    // Removing the listeners drops the views' references to the fragment through target.
    viewTvRecords.setOnClickListener(null);
    viewTvRecords = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
