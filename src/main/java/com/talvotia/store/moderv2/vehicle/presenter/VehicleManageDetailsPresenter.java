/*
 * Drives a single vehicle's details through two independent requests. showCarInfo posts the
 * vehicle's ueSn and delivers the returned CarInfoBean. showUpDownShelf posts ueList and
 * handleType and, when it completes, only reports success(2). Each call shows a loading indicator
 * first, and each callback hides it unless the view reports that it is detached. The class keeps
 * no state besides the view, so neither call depends on the other having run.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CarInfoBean;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.moderv2.vehicle.contract.VehicleManageDetailsContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleManageDetailsPresenter extends BasePresenter implements VehicleManageDetailsContract.VehicleManageDetailsPresenter {

    private VehicleManageDetailsContract.VehicleManageDetailsView mView;

    public VehicleManageDetailsPresenter(VehicleManageDetailsContract.VehicleManageDetailsView mView) {
        super(mView);
        this.mView = mView;
    }


    @Override
    public void showCarInfo(String ueSn) {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ueSn", ueSn);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        ApiClient.getApiService().showCarInfo(body).enqueue(new ApiNetLisner<CommonResponse<CarInfoBean>>() {
            @Override
            public void onError(int code, String error) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<CarInfoBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // A null response skips getCarInfo, but the loading indicator has already been
                    // hidden above.
                    if (response != null){
                        mView.getCarInfo(response.body().getData());
                    }
                }
            }
        });
    }

    @Override
    public void showUpDownShelf(String ueSn, int handleType) {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();

        // The ueSn argument goes out under the key ueList, and handleType becomes a string, so 1
        // is sent as "1" rather than as a JSON number.
        map.put("ueList", ueSn);
        map.put("handleType", handleType + "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        // The raw CommonResponse type is used because no payload is read from this response.
        ApiClient.getApiService().showUpDownShelf(body).enqueue(new ApiNetLisner<CommonResponse>() {
            @Override
            public void onError(int code, String error) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // Code 2 marks a finished shelf change, and the response body is not
                    // inspected.
                    mView.success(2);
                }
            }
        });
    }
}
