/*
 * Connects RecyclingFragment's three view fields to the inflated layout and forwards clicks on the
 * records view to the fragment's onClick. The records view is also kept in a field so that unbind
 * can remove its listener. unbind clears every field and throws if it is called twice.
 */
package com.talvotia.store.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class RecyclingFragment_ViewBinding implements Unbinder {
  private RecyclingFragment target;

  /**
   * The records view is held here because unbind must remove its click listener after the
   * fragment's fields are nulled.
   */
  private View recordsView;

  @UiThread
  public RecyclingFragment_ViewBinding(final RecyclingFragment target, View source) {
    this.target = target;

    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'mTvRecords' and method 'onClick'");
    target.mTvRecords = Utils.castView(view, R.id.tv_records, "field 'mTvRecords'", TextView.class);
    recordsView = view;
    // The debouncing listener drops a click that follows closely on another, so one tap opens the
    // records screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclingFragment target = this.target;
    // Bindings are cleared only once; a repeated call throws instead of nulling views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvRecords = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are
    // already null.
    recordsView.setOnClickListener(null);
    recordsView = null;
  }
}
