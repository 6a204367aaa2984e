/*
 * Looks up the three views that OrdersPayDetailsActivity uses and stores them in its fields, then
 * clears them again on unbind. Each lookup fails at once if the id is absent from the layout or
 * the view has another type, so the layout and these ids must stay in step.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersPayDetailsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private OrdersPayDetailsActivity target;

    public OrdersPayDetailsActivity_ViewBinding(OrdersPayDetailsActivity target) {
        // Without an explicit root view, the activity window's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OrdersPayDetailsActivity_ViewBinding(OrdersPayDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrdersPayDetailsActivity target = this.target;
        // A second unbind on the same binding throws rather than doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so a later unbind call hits the check above.
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
