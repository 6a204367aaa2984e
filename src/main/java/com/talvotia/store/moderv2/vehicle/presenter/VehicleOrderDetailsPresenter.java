/*
 * Loads one order's CarOrderInfoBean by carRentOrderId and passes it to the view. The request is
 * queued to run asynchronously. Its callback hides the loading indicator, then shows the error
 * text or delivers the data, and does nothing once the view is detached. No success code follows
 * the data.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CarOrderInfoBean;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.moderv2.vehicle.contract.VehicleOrderDetailsContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleOrderDetailsPresenter extends BasePresenter implements VehicleOrderDetailsContract.VehicleOrderDetailsPresenter {

    private VehicleOrderDetailsContract.VehicleOrderDetailsView mView;

    public VehicleOrderDetailsPresenter(VehicleOrderDetailsContract.VehicleOrderDetailsView mView) {
        super(mView);
        this.mView = mView;
    }


    @Override
    public void showCarOrderInfo(String carRentOrderId) {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();
        // Appending "" leaves a string id unchanged, while a null id becomes the text "null" in
        // the JSON.
        map.put("carRentOrderId", carRentOrderId + "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        ApiClient.getApiService().showCarOrderInfo(body).enqueue(new ApiNetLisner<CommonResponse<CarOrderInfoBean>>() {
            @Override
            public void onError(int code, String error) {
                // Without this check, a late callback would update a view that is no longer shown.
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<CarOrderInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Only the data field of the response envelope reaches the view.
                    mView.getCarOrderInfo(response.body().getData());
                }
            }
        });
    }
}
