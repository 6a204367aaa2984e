/*
 * Connects AddBrandActivity's name field and logo image to its fields and routes clicks on the
 * logo and the commit button to its onClick. Both click paths go through debouncing listeners. The
 * two clicked views are kept so unbind can detach their listeners and clear the fields; unbind
 * works only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class AddBrandActivity_ViewBinding implements Unbinder {
  private AddBrandActivity target;

  private View logoView;
  private View commitView;

  /**
   * Binds against the window's decor view, so both ids must already be in the content view when
   * this runs.
   */
  public AddBrandActivity_ViewBinding(AddBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBrandActivity_ViewBinding(final AddBrandActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The logo view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClick'");
    target.mIvLogo = Utils.castView(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBrandActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvLogo = null;

    logoView.setOnClickListener(null);
    logoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
