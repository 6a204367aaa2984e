/*
 * Binds the views of the product-update screen onto the fields of an UpdateProductActivity and
 * routes clicks from four views to its single onClick method. The constructor looks each view up
 * by id under a source view, casts it to the field's type and attaches debouncing listeners.
 * unbind later nulls those fields and detaches the listeners. The four click views are kept in
 * private fields only so that unbind can reach them. Binding must happen after the activity's
 * layout is set, and unbind may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

public class UpdateProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private UpdateProductActivity target;

  private View addPicBtnClickView;

  private View commitBtnClickView;

  private View nameSelectClickView;

  private View modelSelectClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  public UpdateProductActivity_ViewBinding(UpdateProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProductActivity_ViewBinding(final UpdateProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception carrying the quoted description if the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", ClearEditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", ClearEditText.class);
    target.productModel = Utils.findRequiredViewAsType(source, R.id.product_model, "field 'productModel'", ClearEditText.class);
    target.productStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'productStock'", ClearEditText.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", ClearEditText.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", NiceSpinner.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    // This view is both stored in a field and given a click handler, hence the plain lookup
    // followed by a separate cast.
    view = Utils.findRequiredView(source, R.id.add_pic_btn, "field 'addPicBtn' and method 'onClick'");
    target.addPicBtn = Utils.castView(view, R.id.add_pic_btn, "field 'addPicBtn'", FrameLayout.class);
    addPicBtnClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onClick once. The activity tells the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameSpinner = Utils.findRequiredViewAsType(source, R.id.name_spinner, "field 'nameSpinner'", NiceSpinner.class);
    target.modelSpinner = Utils.findRequiredViewAsType(source, R.id.model_spinner, "field 'modelSpinner'", NiceSpinner.class);
    target.nameSelectImg = Utils.findRequiredViewAsType(source, R.id.name_select_img, "field 'nameSelectImg'", ImageView.class);
    target.modelSelectImg = Utils.findRequiredViewAsType(source, R.id.model_select_img, "field 'modelSelectImg'", ImageView.class);
    // Only a click handler is bound here; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.name_select_view, "method 'onClick'");
    nameSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.model_select_view, "method 'onClick'");
    modelSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProductActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on click views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.productModel = null;
    target.productStock = null;
    target.productDesc = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.productImg = null;
    target.addPicBtn = null;
    target.commitBtn = null;
    target.nameSpinner = null;
    target.modelSpinner = null;
    target.nameSelectImg = null;
    target.modelSelectImg = null;

    // Removing the listeners drops the views' references to the activity.
    addPicBtnClickView.setOnClickListener(null);
    addPicBtnClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;
    nameSelectClickView.setOnClickListener(null);
    nameSelectClickView = null;
    modelSelectClickView.setOnClickListener(null);
    modelSelectClickView = null;
  }
}
