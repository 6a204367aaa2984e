/*
 * Connects DeductNoneyVehicleActivity's annotated fields to views in its layout and sends commit
 * button clicks to onViewClicked. The constructor fills the fields after the base class binds its
 * own, and unbind clears the same fields and the listener in reverse, once only.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class DeductNoneyVehicleActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null marks the binding as already cleared.
   */
  private DeductNoneyVehicleActivity target;

  private View commitBtnView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public DeductNoneyVehicleActivity_ViewBinding(DeductNoneyVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeductNoneyVehicleActivity_ViewBinding(final DeductNoneyVehicleActivity target,
      View source) {
    // The base binding fills the parent class's fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up when the screen opens.
    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'mAmountEt'", EditText.class);
    target.mDeductionReasonEt = Utils.findRequiredViewAsType(source, R.id.deduction_reason_et, "field 'mDeductionReasonEt'", EditText.class);
    target.mDeductionReasonTips = Utils.findRequiredViewAsType(source, R.id.deduction_reason_tips, "field 'mDeductionReasonTips'", TextView.class);
    target.mImgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'mImgNumber'", TextView.class);
    target.mBGASortableNinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.BGASortableNinePhotoLayout, "field 'mBGASortableNinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // The button is kept only as a click source and for unbind; no field receives it.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, which helps keep one tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeductNoneyVehicleActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.mAmountEt = null;
    target.mDeductionReasonEt = null;
    target.mDeductionReasonTips = null;
    target.mImgNumber = null;
    target.mBGASortableNinePhotoLayout = null;

    // Removing the listener stops the button from holding a reference to the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}
