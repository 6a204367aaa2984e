/*
 * Wires the help screen's toolbar views into HelpActivity's fields and routes clicks on the back
 * arrow and the price entry to HelpActivity.onClick. Each clickable view is kept in its own field
 * so unbind can detach its listener. Unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view7f0901bc;

  private View view7f090269;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0901bc = view;
    // Debounced so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    // The price entry has no field, only a click handler, so it is found with findRequiredView and
    // kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.price_view, "method 'onClick'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rlCommonToolbar = null;

    // Listeners are removed so the views no longer call into the cleared activity.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
