/*
 * Binds CancelLeaseFragment to its layout. The constructor looks up the count text, the records
 * text, the recycler view and the button, and stores them in the fragment's fields. Both the
 * records text and the button send clicks to the fragment's single onClick, which tells them apart
 * by view id. unbind clears the fields and removes both listeners, and it throws if it is called a
 * second time.
 */
package com.talvotia.store.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class CancelLeaseFragment_ViewBinding implements Unbinder {
  private CancelLeaseFragment target;

  private View tvRecordsView;

  private View btnView;

  @UiThread
  public CancelLeaseFragment_ViewBinding(final CancelLeaseFragment target, View source) {
    this.target = target;

    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'mTvRecords' and method 'onClick'");
    target.mTvRecords = Utils.castView(view, R.id.tv_records, "field 'mTvRecords'", TextView.class);
    // The raw view is kept so that unbind can remove this exact listener later.
    tvRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The local variable is reused for the button; the records reference is already saved in
    // tvRecordsView.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelLeaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work is done, so any later call to unbind hits the exception
    // above.
    this.target = null;

    target.mTvNum = null;
    target.mTvRecords = null;
    target.mRecyclerView = null;
    target.mBtn = null;

    tvRecordsView.setOnClickListener(null);
    tvRecordsView = null;
    // Removing the listeners drops the anonymous classes' hold on the fragment through the
    // captured target.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
