/*
 * ButterKnife binding for BaseMVPActivity: construction looks up the optional app_toolbar view and
 * stores it in mToolbar, and unbind clears that field, throwing if called twice.
 */
package com.talvotia.store.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class BaseMVPActivity_ViewBinding implements Unbinder {
  private BaseMVPActivity target;

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target, View source) {
    this.target = target;

    // Optional lookup: mToolbar stays null when the layout has no app_toolbar.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.app_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMVPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
