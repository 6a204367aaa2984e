/*
 * Binds AuthAc's textView12 field to the view with that id, using the window's decor view when no
 * root is given, and clears the field in unbind, which throws if the bindings were already
 * cleared.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class AuthAc_ViewBinding implements Unbinder {
  private AuthAc target;

  @UiThread
  public AuthAc_ViewBinding(AuthAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAc_ViewBinding(AuthAc target, View source) {
    this.target = target;

    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView12 = null;
  }
}
