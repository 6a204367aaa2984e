/*
 * Connects ScanToChangeElectricActivity to its layout, including the reason text view that the
 * lease screen lacks. The constructor finds each annotated view by id under a root view, assigns
 * it to the activity's field, and routes both buttons to the activity's onClick. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class ScanToChangeElectricActivity_ViewBinding implements Unbinder {
    private ScanToChangeElectricActivity target;

    /**
     * Held here as well as in the activity so unbind can still reach the buttons to remove their
     * listeners.
     */
    private View view7f09008f;
    private View view7f09008c;

    public ScanToChangeElectricActivity_ViewBinding(ScanToChangeElectricActivity target) {
        // Uses the window's decor view as the search root, so it only works after setContentView,
        // which onCreate calls first.
        this(target, target.getWindow().getDecorView());
    }

    public ScanToChangeElectricActivity_ViewBinding(final ScanToChangeElectricActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, and the
        // message names the field.
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvChangeElectricReason = Utils.findRequiredViewAsType(source, R.id.tv_change_electric_reason, "field 'mTvChangeElectricReason'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view7f09008f = Utils.findRequiredView(source, R.id.btn_turn_down, "field 'mBtnTurnDown' and method 'onClick'");
        target.mBtnTurnDown = Utils.castView(view7f09008f, R.id.btn_turn_down, "field 'mBtnTurnDown'", Button.class);
        // The debouncing listener ignores a click that comes before the main thread has finished
        // handling the previous one, so a fast double tap runs onClick once.
        view7f09008f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09008c = Utils.findRequiredView(source, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection' and method 'onClick'");
        target.mBtnScanOrPassDetection = Utils.castView(view7f09008c, R.id.btn_scan_or_pass_detection, "field 'mBtnScanOrPassDetection'", Button.class);
        view7f09008c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanToChangeElectricActivity target = this.target;
        // Guards against a second unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderStatus = null;
        target.mTvType = null;
        target.mTvNum = null;
        target.mTvEndTime = null;
        target.mTvChangeElectricReason = null;
        target.mRecyclerView = null;
        target.mBtnTurnDown = null;
        target.mBtnScanOrPassDetection = null;

        // Detaching the listeners stops the views from keeping the activity reachable after
        // unbind.
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}
