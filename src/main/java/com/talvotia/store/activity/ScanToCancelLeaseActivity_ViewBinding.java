/*
 * Connects ScanToCancelLeaseActivity to its layout: the constructor looks up each annotated view
 * by id under a root view, stores it in the activity's fields, and routes both buttons to the
 * activity's onClick. unbind undoes all of it and can run only once.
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

public class ScanToCancelLeaseActivity_ViewBinding implements Unbinder {
    private ScanToCancelLeaseActivity target;

    /**
     * The two buttons are also held here so unbind can detach their listeners after the activity
     * fields are nulled.
     */
    private View view7f09008f;
    private View view7f09008c;

    public ScanToCancelLeaseActivity_ViewBinding(ScanToCancelLeaseActivity target) {
        // Searches from the window's decor view, so this must run after setContentView, which
        // onCreate calls before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ScanToCancelLeaseActivity_ViewBinding(final ScanToCancelLeaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, naming the field in the message.
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view7f09008f = Utils.findRequiredView(source, R.id.btn_turn_down, "field 'mBtnTurnDown' and method 'onClick'");
        target.mBtnTurnDown = Utils.castView(view7f09008f, R.id.btn_turn_down, "field 'mBtnTurnDown'", Button.class);
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the previous one, so a double tap cannot open two dialogs or two scanners.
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
        ScanToCancelLeaseActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderStatus = null;
        target.mTvType = null;
        target.mTvNum = null;
        target.mTvEndTime = null;
        target.mRecyclerView = null;
        target.mBtnTurnDown = null;
        target.mBtnScanOrPassDetection = null;

        // Removing the listeners drops the views' references back to the activity.
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}
