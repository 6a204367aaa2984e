/*
 * Fetches the records for one order id over the network and hands them to the view.
 * showOrdersPayDetails builds a JSON body and queues the request on the API service. Later the
 * ApiNetLisner callback hides the loading indicator and reports either the error text or the data,
 * followed by success(1). Both callbacks do nothing when the view reports that it is detached.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.OrdersPayDetailsBean;
import com.talvotia.store.moderv2.vehicle.contract.OrdersPayDetailsContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class OrdersPayDetailsPresenter extends BasePresenter implements OrdersPayDetailsContract.OrdersPayDetailsPresenter {

    private OrdersPayDetailsContract.OrdersPayDetailsView mView;

    public OrdersPayDetailsPresenter(OrdersPayDetailsContract.OrdersPayDetailsView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void showOrdersPayDetails(boolean isrefresh,SmartRefreshLayout refreshLayout, String id) {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("carRentOrderId", id);

        // The map is serialized by Gson, so an id of "42" gives {"carRentOrderId":"42"}, and it is
        // sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        ApiClient.getApiService().showOrdersPayDetails(body).enqueue(new ApiNetLisner<CommonResponse<List<OrdersPayDetailsBean>>>() {
            @Override
            public void onError(int code, String error) {
                // When the view is detached, the loading indicator is left as it is and the error
                // is dropped.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<List<OrdersPayDetailsBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getOrdersPayDetails(response.body().getData());
                    mView.success(1);
                }
            }
        });
    }
}
