/*
 * Binds the tab layout and view pager of the change-battery order list screen into the activity's
 * fields, and nulls them again on unbind. Each lookup is required, so a layout missing either id
 * fails at bind time.
 */
package com.talvotia.store.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;

public class ChangeElectricOrderListActivity_ViewBinding implements Unbinder {
  private ChangeElectricOrderListActivity target;

  /**
   * Looks views up in the window's decor view, so the activity must set its content view before
   * binding.
   */
  public ChangeElectricOrderListActivity_ViewBinding(ChangeElectricOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeElectricOrderListActivity_ViewBinding(ChangeElectricOrderListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChangeElectricOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
