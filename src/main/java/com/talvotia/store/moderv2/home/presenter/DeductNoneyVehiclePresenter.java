/*
 * Sends a deposit deduction for a rental order and reports the outcome to its view. showEndRentCar
 * shows a loading indicator, packs the four inputs plus refundType 2 into a JSON body, and posts
 * it to the showEndRentCar endpoint asynchronously. The callback then hides the indicator and
 * calls either showError or success(1).
 */
package com.talvotia.store.moderv2.home.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.moderv2.home.contract.DeductNoneyVehicleContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class DeductNoneyVehiclePresenter extends BasePresenter implements DeductNoneyVehicleContract.DeductNoneyVehiclePresenter  {

    private DeductNoneyVehicleContract.DeductNoneyVehicleView mView;

    public DeductNoneyVehiclePresenter(DeductNoneyVehicleContract.DeductNoneyVehicleView mView) {
        super(mView);
        this.mView = mView;

    }
    @Override
    public void showEndRentCar(String depositDeduct,String depositDeductReason,String depositDeductPhotos,String carRentOrderId) {
        mView.showLoadingProgress();


        Map<String, String> params = new HashMap();
        // The scan-code presenter calls the same endpoint with refundType 1 and only the order id,
        // so the value 2 is what tells this call apart from that one.
        params.put("refundType","2");
        params.put("depositDeduct",depositDeduct);
        params.put("depositDeductReason",depositDeductReason);
        params.put("depositDeductPhotos",depositDeductPhotos);
        params.put("carRentOrderId",carRentOrderId);


        // Gson turns the map into a flat JSON object, for example
        // {"refundType":"2","carRentOrderId":"15",...}, with key order following the HashMap
        // rather than a fixed order.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));

        ApiClient.getApiService().showEndRentCar(requestBody)
                .enqueue(new ApiNetLisner<CommonResponse>() {


                    @Override
                    public void onError(int code, String message) {
                        // When the view has detached, no UI call is made, so the loading indicator
                        // is not hidden either.
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            mView.showError( message);
                        }

                    }

                    @Override
                    public void onSuccess(Response<CommonResponse> response) {
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            mView.success(1);
                        }

                    }
                });
    }

}
