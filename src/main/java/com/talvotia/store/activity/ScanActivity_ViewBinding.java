/*
 * Wires ScanActivity's annotated fields and click handler to views in its layout. The constructor
 * looks up the scanner view, the flashlight label and both clickable containers by id, assigns the
 * first two to the activity's fields and routes clicks on the containers to ScanActivity.onClick.
 * unbind clears those fields and listeners.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talvotia.store.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View rlSwitchFlashlightView;

  private View rlInputCodeView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout or the view has another type,
    // naming the field in the message.
    target.mZxingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZxingView'", ZXingView.class);
    target.mTvSwitchFlashlight = Utils.findRequiredViewAsType(source, R.id.tv_switch_flashlight, "field 'mTvSwitchFlashlight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_flashlight, "method 'onClick'");
    rlSwitchFlashlightView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap cannot open two input screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input_code, "method 'onClick'");
    rlInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // The target reference doubles as a flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxingView = null;
    target.mTvSwitchFlashlight = null;

    rlSwitchFlashlightView.setOnClickListener(null);
    rlSwitchFlashlightView = null;
    rlInputCodeView.setOnClickListener(null);
    rlInputCodeView = null;
  }
}
