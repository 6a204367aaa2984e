/*
 * Binds ProtolDialog's tvBattryNum field and sends taps on tvCancle and tvSure to its
 * onViewClicked, with DebouncingOnClickListener filtering out rapid repeat clicks. If the layout
 * lacks any of these views, the constructor throws. unbind undoes this work once and throws if it
 * is called again.
 */
package com.talvotia.store.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ProtolDialog_ViewBinding implements Unbinder {
  private ProtolDialog target;

  /**
   * Kept so unbind can detach the cancel view's listener.
   */
  private View view2131297103;

  /**
   * Kept so unbind can detach the confirm view's listener.
   */
  private View view2131297112;

  public ProtolDialog_ViewBinding(ProtolDialog target) {
    // Uses the dialog's decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProtolDialog_ViewBinding(final ProtolDialog target, View source) {
    this.target = target;

    View view;
    target.tvBattryNum = Utils.findRequiredViewAsType(source, R.id.tvBattryNum, "field 'tvBattryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onViewClicked'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBattryNum = null;

    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
