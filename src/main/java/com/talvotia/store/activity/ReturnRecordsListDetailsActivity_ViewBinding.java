/*
 * Looks up the five annotated views of the record details screen by id under a root view and
 * assigns them to the activity's fields; unbind sets them back to null. A missing id or wrong view
 * type fails during binding.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ReturnRecordsListDetailsActivity_ViewBinding implements Unbinder {
  private ReturnRecordsListDetailsActivity target;

  @UiThread
  public ReturnRecordsListDetailsActivity_ViewBinding(ReturnRecordsListDetailsActivity target) {
    // Uses the window's decor view as the root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRecordsListDetailsActivity_ViewBinding(ReturnRecordsListDetailsActivity target,
      View source) {
    this.target = target;

    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRecordsListDetailsActivity target = this.target;
    // Throws on a second unbind, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.mTvNum = null;
    target.mRecyclerView = null;
  }
}
