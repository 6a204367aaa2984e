/*
 * Pairs a paged order list view with a presenter that loads CarOrderListBean results filtered by
 * orderStatus, while the presenter keeps the page number itself.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.CarOrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface VehicleOrderListContract {

    interface VehicleOrderListView extends NetAccessView {
        /**
         * The view gets the whole bean rather than a List, together with the caller's isrefresh
         * flag.
         */
        void getCarOrderList(CarOrderListBean list, boolean isrefresh);
    }

    interface VehicleOrderListPresenter extends Presenter{
        void showCarOrderList(boolean isrefresh, SmartRefreshLayout refreshLayout, int orderStatus);
    }
}
