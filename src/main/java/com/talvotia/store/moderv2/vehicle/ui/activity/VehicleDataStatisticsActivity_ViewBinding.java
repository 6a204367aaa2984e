/*
 * Looks up the five statistic text views of VehicleDataStatisticsActivity and stores them in its
 * fields, then clears them again when unbound. The superclass binding runs first in both
 * directions, binding before these fields and unbinding after them. Every lookup fails immediately
 * if its id is missing from the layout or the view is not a TextView.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class VehicleDataStatisticsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private VehicleDataStatisticsActivity target;

    public VehicleDataStatisticsActivity_ViewBinding(VehicleDataStatisticsActivity target) {
        // The activity window's decor view is used as the root that holds all five ids.
        this(target, target.getWindow().getDecorView());
    }

    public VehicleDataStatisticsActivity_ViewBinding(VehicleDataStatisticsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mCurrentMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.currentMonthIncome_tv, "field 'mCurrentMonthIncomeTv'", TextView.class);
        target.mAccumulateIncomeTv = Utils.findRequiredViewAsType(source, R.id.accumulateIncome_tv, "field 'mAccumulateIncomeTv'", TextView.class);
        target.mRentingNumTv = Utils.findRequiredViewAsType(source, R.id.rentingNum_tv, "field 'mRentingNumTv'", TextView.class);
        target.mOverdueNumTv = Utils.findRequiredViewAsType(source, R.id.overdueNum_tv, "field 'mOverdueNumTv'", TextView.class);
        target.mCompleteNumTv = Utils.findRequiredViewAsType(source, R.id.completeNum_tv, "field 'mCompleteNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleDataStatisticsActivity target = this.target;
        // Unbinding twice throws, since the target was already dropped.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields leaves the activity holding no views once it is unbound.
        target.mCurrentMonthIncomeTv = null;
        target.mAccumulateIncomeTv = null;
        target.mRentingNumTv = null;
        target.mOverdueNumTv = null;
        target.mCompleteNumTv = null;

        super.unbind();
    }
}
