/*
 * Pairs the vehicle list view with a presenter that loads vehicles filtered by carStatus and
 * changes the shelf state of vehicles.
 */
package com.talvotia.store.moderv2.vehicle.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.VehicleManageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface VehicleManageContract {

    interface VehicleManageView extends NetAccessView {
        /**
         * isrefresh comes back exactly as the caller passed it to showVehicleManageList.
         */
        void getVehicleManageList(List<VehicleManageListBean> list,boolean isrefresh);
    }

    interface VehicleManagePresenter extends Presenter{
        void showVehicleManageList(boolean isrefresh, SmartRefreshLayout refreshLayout, int carStatus);
        /**
         * handleType0 is sent to the server as the handleType field.
         */
        void showUpDownShelf(String ueSn, int handleType0);
    }
}
