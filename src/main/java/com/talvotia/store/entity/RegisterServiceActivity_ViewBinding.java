/*
 * Connects RegisterServiceActivity's toolbar and web view fields to the views with matching ids,
 * and sets them back to null on unbind.
 */
package com.talvotia.store.entity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class RegisterServiceActivity_ViewBinding implements Unbinder {
  private RegisterServiceActivity target;

  @UiThread
  public RegisterServiceActivity_ViewBinding(RegisterServiceActivity target) {
    // With no root view given, the search for views starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterServiceActivity_ViewBinding(RegisterServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // field name is passed so the error can name it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterServiceActivity target = this.target;
    // Target is cleared right after this check, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
