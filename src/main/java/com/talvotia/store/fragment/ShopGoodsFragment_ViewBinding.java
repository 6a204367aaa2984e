/*
 * Connects a ShopGoodsFragment to its inflated layout with ButterKnife. The constructor fills
 * recyclerView1 and recyclerView2 from the source view, and the required lookups fail if either id
 * is missing. Debounced clicks on add_product go to the fragment's onClick. unbind, which the
 * fragment calls from onDestroyView, nulls those fields and detaches the listener.
 */
package com.talvotia.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
  private ShopGoodsFragment target;

  private View view7f09005a;

  public ShopGoodsFragment_ViewBinding(final ShopGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_product, "method 'onClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsFragment target = this.target;
    // target is cleared first, so a repeated unbind hits this check instead of touching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
