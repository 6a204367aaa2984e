/*
 * Pairs a view and a presenter for one statistics fetch that takes no arguments and delivers a
 * single StatisticsBean to the view.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.StatisticsBean;

public interface VehicleDataStatisticsContract {

    interface VehicleDataStatisticsView extends NetAccessView {
        void getStatistics(StatisticsBean bean);
    }

    interface VehicleDataStatisticsPresenter extends Presenter{
        void showStatistics();
    }
}
