/*
 * Connects MainFragmentOne to its inflated layout for ButterKnife. The constructor looks up each
 * required view in source and stores it in the fragment's fields. For the ten clickable ids it
 * also sets a listener that forwards the tapped view to the fragment's onClick. The clickable
 * views are also kept in this object's own fields, including the four that have no fragment field,
 * so unbind can remove their listeners. unbind clears the fragment fields and listeners once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.talvotia.store.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.youth.banner.Banner;

public class MainFragmentOne_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private MainFragmentOne target;

  /**
   * Views that carry a listener, kept only so unbind can detach it.
   */
  private View stockView;
  private View leaseView;
  private View changeElectricView;
  private View throwLeaseView;
  private View electricMarketView;
  private View rentFlowView;
  private View manageShopView;
  private View manageOrderView;
  private View manageXiugeView;
  private View oldBatteryView;

  @UiThread
  public MainFragmentOne_ViewBinding(final MainFragmentOne target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or has another type, naming
    // the quoted field in the message, so every id here must exist in the inflated layout.
    target.flTitleHeight = Utils.findRequiredViewAsType(source, R.id.flTitleHeight, "field 'flTitleHeight'", FrameLayout.class);
    target.tvStroeName = Utils.findRequiredViewAsType(source, R.id.tvStroeName, "field 'tvStroeName'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // A view that is both a field and a click target is found once, then cast and given a
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onClick'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    stockView = view;
    // DebouncingOnClickListener filters clicks that follow another too closely, then calls
    // doClick, which hands the view to onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lease, "field 'mTvLease' and method 'onClick'");
    target.mTvLease = Utils.castView(view, R.id.tv_lease, "field 'mTvLease'", TextView.class);
    leaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_electric, "field 'mTvChangeElectric' and method 'onClick'");
    target.mTvChangeElectric = Utils.castView(view, R.id.tv_change_electric, "field 'mTvChangeElectric'", TextView.class);
    changeElectricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_throw_lease, "field 'mTvThrowLease' and method 'onClick'");
    target.mTvThrowLease = Utils.castView(view, R.id.tv_throw_lease, "field 'mTvThrowLease'", TextView.class);
    throwLeaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_electric_market, "field 'mLlElectricMarket' and method 'onClick'");
    target.mLlElectricMarket = Utils.castView(view, R.id.ll_electric_market, "field 'mLlElectricMarket'", LinearLayout.class);
    electricMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerTwo = Utils.findRequiredViewAsType(source, R.id.banner_two, "field 'mBannerTwo'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_rent_flow, "field 'mLlRentFlow' and method 'onClick'");
    target.mLlRentFlow = Utils.castView(view, R.id.ll_rent_flow, "field 'mLlRentFlow'", LinearLayout.class);
    rentFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These four ids have click handling but no fragment field, so only this object's reference
    // and the listener are kept.
    view = Utils.findRequiredView(source, R.id.tv_manage_shop, "method 'onClick'");
    manageShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_order, "method 'onClick'");
    manageOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_xiuge, "method 'onClick'");
    manageXiugeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_battery, "method 'onClick'");
    oldBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentOne target = this.target;
    // target doubles as the bound flag; unbinding twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks detect that the views are
    // gone.
    target.flTitleHeight = null;
    target.tvStroeName = null;
    target.mBanner = null;
    target.mTvStock = null;
    target.mTvLease = null;
    target.mTvChangeElectric = null;
    target.mTvThrowLease = null;
    target.mLlElectricMarket = null;
    target.mBannerTwo = null;
    target.mLlRentFlow = null;
    target.recyclerView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // fragment's view no longer calls into the fragment.
    stockView.setOnClickListener(null);
    stockView = null;
    leaseView.setOnClickListener(null);
    leaseView = null;
    changeElectricView.setOnClickListener(null);
    changeElectricView = null;
    throwLeaseView.setOnClickListener(null);
    throwLeaseView = null;
    electricMarketView.setOnClickListener(null);
    electricMarketView = null;
    rentFlowView.setOnClickListener(null);
    rentFlowView = null;
    manageShopView.setOnClickListener(null);
    manageShopView = null;
    manageOrderView.setOnClickListener(null);
    manageOrderView = null;
    manageXiugeView.setOnClickListener(null);
    manageXiugeView = null;
    oldBatteryView.setOnClickListener(null);
    oldBatteryView = null;
  }
}
