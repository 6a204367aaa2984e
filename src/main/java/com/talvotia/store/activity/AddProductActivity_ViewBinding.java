/*
 * Connects AddProductActivity's annotated fields to views in its layout and routes clicks on four
 * views to its onClick. The constructor looks up each required view by id under the source view
 * and casts it to the field's type. For the four clickable views it attaches a debouncing listener
 * that forwards to target.onClick, and it keeps those views so unbind can detach them. unbind
 * clears every field and listener, and it may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  private View addPicClickView;
  private View commitClickView;
  private View nameSelectClickView;
  private View modelSelectClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing under source, so a layout lacking any of these
   * views fails at bind time rather than later.
   */
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", ClearEditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", ClearEditText.class);
    target.productModel = Utils.findRequiredViewAsType(source, R.id.product_model, "field 'productModel'", ClearEditText.class);
    target.productStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'productStock'", ClearEditText.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", ClearEditText.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", NiceSpinner.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    // add_pic_btn both fills a field and gets a click listener, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.add_pic_btn, "field 'addPicBtn' and method 'onClick'");
    target.addPicBtn = Utils.castView(view, R.id.add_pic_btn, "field 'addPicBtn'", FrameLayout.class);
    addPicClickView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
    // doClick.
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
    // commit_btn and the two selector views have no field; they are kept only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    AddProductActivity target = this.target;
    // A second unbind throws instead of doing nothing.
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
    target.nameSpinner = null;
    target.modelSpinner = null;
    target.nameSelectImg = null;
    target.modelSelectImg = null;

    // Removing the listeners means these views no longer hold references to the activity through
    // them.
    addPicClickView.setOnClickListener(null);
    addPicClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    nameSelectClickView.setOnClickListener(null);
    nameSelectClickView = null;
    modelSelectClickView.setOnClickListener(null);
    modelSelectClickView = null;
  }
}
