/*
 * Connects InputCodeVehicleActivity's flashlight icon and code field to its layout and sends
 * clicks on the flashlight and commit button to onViewClicked, which tells them apart by view id.
 * unbind clears the fields and both listeners, once only.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class InputCodeVehicleActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private InputCodeVehicleActivity target;

  private View flashlightView;

  private View commitBtnView;

  public InputCodeVehicleActivity_ViewBinding(InputCodeVehicleActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeVehicleActivity_ViewBinding(final InputCodeVehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The flashlight view is found once and used both as the mFlashlight field, through castView,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.flashlight, "field 'mFlashlight' and method 'onViewClicked'");
    target.mFlashlight = Utils.castView(view, R.id.flashlight, "field 'mFlashlight'", ImageView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Throws if the code field is missing or is not an EditText.
    target.mCodevehicleEt = Utils.findRequiredViewAsType(source, R.id.codevehicle_et, "field 'mCodevehicleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeVehicleActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashlight = null;
    target.mCodevehicleEt = null;

    // Both listeners are removed so neither view keeps the activity reachable.
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
