/*
 * Pairs an order details view with a presenter that loads one CarOrderInfoBean by carRentOrderId
 * and passes it to the view.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.CarOrderInfoBean;

public interface VehicleOrderDetailsContract {

    interface VehicleOrderDetailsView extends NetAccessView {
        void getCarOrderInfo(CarOrderInfoBean bean);
    }

    interface VehicleOrderDetailsPresenter extends Presenter{
        void showCarOrderInfo(String carRentOrderId);
    }
}
