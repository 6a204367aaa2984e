/*
 * Connects RechargeActivity's three views and its recharge button click, and undoes both in
 * unbind. The constructor looks up the fields by id and installs a debouncing listener that
 * forwards clicks to target.onClick; unbind clears all of it and may run only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View rechargeView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mRgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'mRgPayWay'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mRgPayWay = null;
    target.mRecyclerView = null;

    // rechargeView is kept so that this listener can be removed here.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
