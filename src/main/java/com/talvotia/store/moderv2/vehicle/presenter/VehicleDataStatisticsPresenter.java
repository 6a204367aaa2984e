/*
 * Loads one StatisticsBean from the API and passes it to the view. showStatistics shows a loading
 * indicator, posts a JSON body and returns at once. The queued callback later hides the indicator
 * and either shows the error text or delivers the data. No success code is sent after the data.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StatisticsBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleDataStatisticsContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleDataStatisticsPresenter extends BasePresenter implements VehicleDataStatisticsContract.VehicleDataStatisticsPresenter {

    private VehicleDataStatisticsContract.VehicleDataStatisticsView mView;

    public VehicleDataStatisticsPresenter(VehicleDataStatisticsContract.VehicleDataStatisticsView mView) {
        super(mView);
        this.mView = mView;
    }


    @Override
    public void showStatistics() {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();

        // The map stays empty, so Gson writes {} and the request carries no parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        ApiClient.getApiService().showStatistics(body).enqueue(new ApiNetLisner<CommonResponse<StatisticsBean>>() {
            @Override
            public void onError(int code, String error) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<StatisticsBean>> response) {
                // The isDetach check stops callbacks that arrive after the view has gone from
                // touching it.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getStatistics(response.body().getData());
                }
            }
        });
    }
}
