/*
 * Connects a ShopBrandsFragment to its inflated layout with ButterKnife. The constructor looks up
 * recycler_view1 into the fragment's recyclerView1 and sends debounced clicks on add_btn to the
 * fragment's onClick. unbind undoes both.
 */
package com.talvotia.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ShopBrandsFragment_ViewBinding implements Unbinder {
  private ShopBrandsFragment target;

  private View view7f090058;

  public ShopBrandsFragment_ViewBinding(final ShopBrandsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopBrandsFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;

    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
