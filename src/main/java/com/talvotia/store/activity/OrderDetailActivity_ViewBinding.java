/*
 * Binds OrderDetailActivity's twelve view fields by id through ButterKnife. None of them gets a
 * listener, so unbind() only has to set the fields to null. Every lookup here is required, so the
 * views must exist in the layout that was set before binding.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing. It also
    // fails if the view is not of the given class, such as a TextView where a RecyclerView is
    // expected.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'receiverPhone'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiverAddress'", TextView.class);
    target.receiverInfoView = Utils.findRequiredViewAsType(source, R.id.receiver_info_view, "field 'receiverInfoView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.sendType = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'sendType'", TextView.class);
    target.afterRepairView = Utils.findRequiredViewAsType(source, R.id.after_repair_view, "field 'afterRepairView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call to unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; from here on they read null.
    target.orderStatus = null;
    target.orderNo = null;
    target.createTime = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.receiverAddress = null;
    target.receiverInfoView = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.sumPrice = null;
    target.sendType = null;
    target.afterRepairView = null;
  }
}
