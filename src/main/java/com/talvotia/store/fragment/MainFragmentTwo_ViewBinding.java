/*
 * Connects MainFragmentTwo's @BindView fields to views in an inflated layout, looking each one up
 * by id. It puts one click listener on each of the six clickable views, and every listener
 * forwards to the fragment's onClick. The constructor does all lookups at once, so a missing or
 * mistyped view fails right away. unbind reverses the work: it clears the fragment's fields,
 * removes the listeners, and refuses to run a second time.
 */
package com.talvotia.store.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that state is what makes a second unbind throw.
   */
  private MainFragmentTwo target;

  /**
   * Keeps the ll_available_balance view so unbind can remove its listener; the other five View
   * fields do the same for their own ids.
   */
  private View view7f0901d0;

  private View view7f0901d6;

  private View view7f0903b6;

  private View view7f090382;

  private View view7f0903b0;

  private View view7f0c024f;

  public MainFragmentTwo_ViewBinding(final MainFragmentTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type; the quoted text names the field in that message.
    target.llTtile = Utils.findRequiredViewAsType(source, R.id.llTtile, "field 'llTtile'", LinearLayout.class);
    target.flTitleBg = Utils.findRequiredViewAsType(source, R.id.flTitleBg, "field 'flTitleBg'", FrameLayout.class);
    target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mIvProfile'", CircleImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'mTvStoreScore'", TextView.class);
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'mTvAvailableBalance'", TextView.class);
    // Views that have both a field and a handler are looked up once, cast for the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_available_balance, "field 'mLlAvailableBalance' and method 'onClick'");
    target.mLlAvailableBalance = Utils.castView(view, R.id.ll_available_balance, "field 'mLlAvailableBalance'", LinearLayout.class);
    view7f0901d0 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable, posted by an
    // earlier click on any of these listeners, has run on the main thread, which guards against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvImprest = Utils.findRequiredViewAsType(source, R.id.tv_imprest, "field 'mTvImprest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imprest, "field 'mLlImprest' and method 'onClick'");
    target.mLlImprest = Utils.castView(view, R.id.ll_imprest, "field 'mLlImprest'", LinearLayout.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvImprestUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_imprest_upper_limit, "field 'mTvImprestUpperLimit'", TextView.class);
    target.mLlImprestUpperLimit = Utils.findRequiredViewAsType(source, R.id.ll_imprest_upper_limit, "field 'mLlImprestUpperLimit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code_btn, "field 'scanCodeBtn' and method 'onClick'");
    target.scanCodeBtn = Utils.castView(view, R.id.scan_code_btn, "field 'scanCodeBtn'", TextView.class);
    view7f0c024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // tv_kefu and tv_report_form have a handler but no field, so only the view is kept, for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_form, "method 'onClick'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragmentTwo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks detect that the view is
    // gone.
    target.llTtile = null;
    target.flTitleBg = null;
    target.mIvProfile = null;
    target.mTvStoreName = null;
    target.mTvStoreScore = null;
    target.mTvAvailableBalance = null;
    target.mLlAvailableBalance = null;
    target.mTvImprest = null;
    target.mLlImprest = null;
    target.mTvImprestUpperLimit = null;
    target.mLlImprestUpperLimit = null;
    target.mTvSetting = null;
    target.scanCodeBtn = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // handlers.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0c024f.setOnClickListener(null);
    view7f0c024f = null;
  }
}
