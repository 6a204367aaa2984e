/*
 * Binds RecyclingRecordsListActivity's RecyclerView by id in the constructor and clears it in
 * unbind; calling unbind a second time throws IllegalStateException.
 */
package com.talvotia.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class RecyclingRecordsListActivity_ViewBinding implements Unbinder {
  private RecyclingRecordsListActivity target;

  public RecyclingRecordsListActivity_ViewBinding(RecyclingRecordsListActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RecyclingRecordsListActivity_ViewBinding(RecyclingRecordsListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecyclingRecordsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
