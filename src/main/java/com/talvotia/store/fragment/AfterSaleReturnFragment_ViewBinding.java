/*
 * Connects AfterSaleReturnFragment to its layout. The constructor looks up the count text, the
 * records text and the recycler view under the given root view and stores them in the fragment's
 * fields. Clicks on the records text are passed to the fragment's onClick. unbind undoes all of
 * this and may run only once per binding.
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

public class AfterSaleReturnFragment_ViewBinding implements Unbinder {
  private AfterSaleReturnFragment target;

  private View tvRecordsView;

  @UiThread
  public AfterSaleReturnFragment_ViewBinding(final AfterSaleReturnFragment target, View source) {
    this.target = target;

    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    // The records view is kept as a plain View so that the same reference can be cast into the
    // field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'mTvRecords' and method 'onClick'");
    target.mTvRecords = Utils.castView(view, R.id.tv_records, "field 'mTvRecords'", TextView.class);
    tvRecordsView = view;
    // The debouncing listener filters out rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleReturnFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvRecords = null;
    target.mRecyclerView = null;

    tvRecordsView.setOnClickListener(null);
    tvRecordsView = null;
  }
}
