/*
 * Connects MainActivity's two tab icons and two tab labels to its fields and routes clicks on both
 * tab buttons to onViewClicked through debouncing listeners. The button views are kept so unbind
 * can remove their listeners and clear the fields; unbind may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnTab1View;
  private View btnTab2View;

  /**
   * Binds against the window's decor view, so all six ids must be in the content view set before
   * binding.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'mHomeIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'mHomeTv'", TextView.class);
    target.mMeIv = Utils.findRequiredViewAsType(source, R.id.me_iv, "field 'mMeIv'", ImageView.class);
    target.mMeTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'mMeTv'", TextView.class);
    // Both tab buttons call the same onViewClicked, which chooses the tab by view id.
    view = Utils.findRequiredView(source, R.id.btn_tab1, "method 'onViewClicked'");
    btnTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab2, "method 'onViewClicked'");
    btnTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeIv = null;
    target.mHomeTv = null;
    target.mMeIv = null;
    target.mMeTv = null;

    btnTab1View.setOnClickListener(null);
    btnTab1View = null;
    btnTab2View.setOnClickListener(null);
    btnTab2View = null;
  }
}
