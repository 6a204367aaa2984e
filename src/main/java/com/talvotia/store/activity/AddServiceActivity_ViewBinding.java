/*
 * Connects AddServiceActivity's three text fields, image view and add-picture button to views
 * found in a layout. Clicks on add_pic_btn and commit_btn are both routed to the activity's single
 * onClick, which tells them apart by view id. The one-argument constructor searches the activity
 * window's decor view. unbind nulls the fields, removes both listeners and throws on a second
 * call.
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

public class AddServiceActivity_ViewBinding implements Unbinder {
  private AddServiceActivity target;

  /**
   * Keeps the add-picture button so unbind can remove its listener after the activity's field has
   * been nulled.
   */
  private View view2131296345;

  /**
   * The commit button has no field in the activity, so only this reference lets unbind reach it.
   */
  private View view2131296438;

  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing or has the wrong type, so a layout without these
    // ids fails at bind time.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", ClearEditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", ClearEditText.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", ClearEditText.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    // One view serves as both the addPicBtn field and a click source; castView then checks that it
    // is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.add_pic_btn, "field 'addPicBtn' and method 'onClick'");
    target.addPicBtn = Utils.castView(view, R.id.add_pic_btn, "field 'addPicBtn'", FrameLayout.class);
    view2131296345 = view;
    // The debouncing listener forwards the click to onClick, which switches on the view id to
    // choose the popup or the submit path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddServiceActivity target = this.target;
    // target is nulled right after this check, so any repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.productDesc = null;
    target.productImg = null;
    target.addPicBtn = null;

    // Listeners are removed through the stored views, because the activity's own field for this
    // button has just been nulled.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
