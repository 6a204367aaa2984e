/*
 * Binds PriceActivity's four view fields from the given root and routes clicks on the back arrow
 * to onViewClicked. unbind clears the fields and the listener, and may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.store.R;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  private View view7f0901bc;

  public PriceActivity_ViewBinding(PriceActivity target) {
    // The default root is the window's decor view, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PriceActivity_ViewBinding(final PriceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type.
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.price_img, "field 'priceImg'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    view7f0901bc = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps on the back arrow
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PriceActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceImg = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rlCommonToolbar = null;

    // The kept reference lets the listener be detached even though the target's field is already
    // null.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
  }
}
