/*
 * Declares the presenter and view pair for a deposit deduction, where the presenter takes the
 * deduction amount, reason, photos and rental order id.
 */
package com.talvotia.store.moderv2.home.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;

public interface DeductNoneyVehicleContract {

    interface  DeductNoneyVehiclePresenter extends Presenter{


        void showEndRentCar(String depositDeduct,String depositDeductReason,String depositDeductPhotos,String carRentOrderId);

    }

    interface  DeductNoneyVehicleView extends NetAccessView{


    }
}
