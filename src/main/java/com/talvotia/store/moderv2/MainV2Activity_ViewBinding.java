/*
 * Wires MainV2Activity's annotated fields and tab click handlers to views found under a root view,
 * and undoes that wiring in unbind. The constructor fills the four tab widgets and routes both tab
 * buttons to onViewClicked after the base class binding is set up. unbind clears all of it before
 * the base binding is torn down.
 */
package com.talvotia.store.moderv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class MainV2Activity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private MainV2Activity target;

  private View btnTab1View;
  private View btnTab2View;

  @UiThread
  public MainV2Activity_ViewBinding(MainV2Activity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainV2Activity_ViewBinding(final MainV2Activity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description only appears in the error raised when a required view is missing or
    // of the wrong type.
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'mHomeIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'mHomeTv'", TextView.class);
    target.mMeIv = Utils.findRequiredViewAsType(source, R.id.me_iv, "field 'mMeIv'", ImageView.class);
    target.mMeTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'mMeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tab1, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    btnTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab2, "method 'onViewClicked'");
    btnTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainV2Activity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeIv = null;
    target.mHomeTv = null;
    target.mMeIv = null;
    target.mMeTv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnTab1View.setOnClickListener(null);
    btnTab1View = null;
    btnTab2View.setOnClickListener(null);
    btnTab2View = null;

    super.unbind();
  }
}
