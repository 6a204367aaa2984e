/*
 * Pairs a single vehicle's details view with a presenter that loads its CarInfoBean by ueSn and
 * can change its shelf state.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.CarInfoBean;

public interface VehicleManageDetailsContract {

    interface VehicleManageDetailsView extends NetAccessView {
        void getCarInfo(CarInfoBean bean);
    }

    interface VehicleManageDetailsPresenter extends Presenter{
        void showCarInfo(String ueSn);
        void showUpDownShelf(String ueList, int handleType0);
    }
}
