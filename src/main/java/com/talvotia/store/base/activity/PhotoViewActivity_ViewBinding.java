/*
 * ButterKnife binding for PhotoViewActivity that extends the base binding. The parent constructor
 * binds the toolbar, then this one binds the pager and the page-count text. unbind clears them
 * before delegating up.
 */
package com.talvotia.store.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lxj.xpopup.widget.HackyViewPager;
import com.talvotia.store.R;

public class PhotoViewActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the layout lacks these ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", HackyViewPager.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Each class keeps its own target, so a second unbind fails here before reaching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mHint = null;

    super.unbind();
  }
}
