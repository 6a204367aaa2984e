/*
 * Pairs a view and a presenter: the presenter loads a list of OrdersPayDetailsBean records for one
 * id and hands that list to the view.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.OrdersPayDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface OrdersPayDetailsContract {

    interface OrdersPayDetailsView extends NetAccessView {
        /**
         * Receives the data field of the response envelope, and the presenter calls success(1)
         * right after it.
         */
        void getOrdersPayDetails(List<OrdersPayDetailsBean> beans);
    }

    interface OrdersPayDetailsPresenter extends Presenter{
        void showOrdersPayDetails(boolean isrefresh, SmartRefreshLayout refreshLayout, String id);
    }
}
