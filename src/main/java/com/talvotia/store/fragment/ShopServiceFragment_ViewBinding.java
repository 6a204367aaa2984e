/*
 * Wires ShopServiceFragment's views: the constructor looks up the required RecyclerView and add
 * button in the inflated layout and routes debounced add-button clicks to the fragment's onClick,
 * and unbind clears those references again.
 */
package com.talvotia.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

/**
 * 服务分类
 */

public class ShopServiceFragment_ViewBinding implements Unbinder {
  private ShopServiceFragment target;

  /**
   * Kept so unbind can detach the click listener it installed on the add button.
   */
  private View addBtnView;

  public ShopServiceFragment_ViewBinding(final ShopServiceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    // The debouncing listener forwards a click to target.onClick and drops further clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopServiceFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
