/*
 * Binds PrivateServiceActivity's toolbar and WebView fields from a root view, and clears them
 * again in unbind. There are no click handlers, so nothing else needs releasing.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class PrivateServiceActivity_ViewBinding implements Unbinder {
  private PrivateServiceActivity target;

  public PrivateServiceActivity_ViewBinding(PrivateServiceActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateServiceActivity_ViewBinding(PrivateServiceActivity target, View source) {
    this.target = target;

    // Lookups throw at bind time if either id is missing or its view is of the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivateServiceActivity target = this.target;
    // unbind works only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
