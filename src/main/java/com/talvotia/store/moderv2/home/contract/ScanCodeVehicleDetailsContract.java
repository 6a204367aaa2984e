/*
 * Declares the presenter and view pair for the scan-code vehicle screen. The presenter fetches
 * refund car details by hand-over code and ends a rental by order id, and the view receives the
 * RefundCarDetailBean.
 */
package com.talvotia.store.moderv2.home.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.RefundCarDetailBean;

public interface ScanCodeVehicleDetailsContract {

    interface  ScanCodeVehicleDetailsPresenter extends Presenter{

        void showRefundCarDetail(String handOverCode);

        void showEndRentCar(String carRentOrderId);
    }

    interface  ScanCodeVehicleDetailsView extends NetAccessView{

      void getRefundCarDetail(RefundCarDetailBean mRefundCarDetailBean);
    }
}
