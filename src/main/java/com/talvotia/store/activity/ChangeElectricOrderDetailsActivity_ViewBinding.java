/*
 * Assigns the eight annotated view fields of ChangeElectricOrderDetailsActivity from the layout
 * and clears them again in unbind. It attaches no click listeners, so unbind has nothing to
 * detach. The one-argument constructor searches the activity's decor view; the two-argument one
 * accepts any root view that holds the ids.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ChangeElectricOrderDetailsActivity_ViewBinding implements Unbinder {
    private ChangeElectricOrderDetailsActivity target;

    @UiThread
    public ChangeElectricOrderDetailsActivity_ViewBinding(ChangeElectricOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeElectricOrderDetailsActivity_ViewBinding(ChangeElectricOrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The layout must hold all eight views, including both buttons and the ll_btn row.
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvChangeElectricReason = Utils.findRequiredViewAsType(source, R.id.tv_change_electric_reason, "field 'mTvChangeElectricReason'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnTurnDown = Utils.findRequiredViewAsType(source, R.id.btn_turn_down, "field 'mBtnTurnDown'", Button.class);
        target.mBtnScanOrPassDetection = Utils.findRequiredViewAsType(source, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection'", Button.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeElectricOrderDetailsActivity target = this.target;
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderStatus = null;
        target.mTvOrderNum = null;
        target.mTvOrderTime = null;
        target.mTvChangeElectricReason = null;
        target.mRecyclerView = null;
        target.mBtnTurnDown = null;
        target.mBtnScanOrPassDetection = null;
        target.mLlBtn = null;
    }
}
