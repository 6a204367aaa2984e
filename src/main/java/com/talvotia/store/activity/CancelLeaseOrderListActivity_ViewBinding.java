/*
 * Assigns the tab layout and view pager of the order list screen to CancelLeaseOrderListActivity;
 * with no click bindings, unbind only clears the two fields.
 */
package com.talvotia.store.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;

public class CancelLeaseOrderListActivity_ViewBinding implements Unbinder {
  private CancelLeaseOrderListActivity target;

  @UiThread
  public CancelLeaseOrderListActivity_ViewBinding(CancelLeaseOrderListActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelLeaseOrderListActivity_ViewBinding(CancelLeaseOrderListActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelLeaseOrderListActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
