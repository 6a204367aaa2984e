/*
 * Drives the scan-code vehicle screen with two asynchronous requests. showRefundCarDetail posts
 * the hand-over code and hands the response's data to the view's getRefundCarDetail.
 * showEndRentCar posts refundType 1 with the order id and signals success(1). Both show a loading
 * indicator first, and each callback hides it only while the view is still attached.
 */
package com.talvotia.store.moderv2.home.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.RefundCarDetailBean;
import com.talvotia.store.moderv2.home.contract.ScanCodeVehicleDetailsContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ScanCodeVehicleDetailsPresenter extends BasePresenter implements ScanCodeVehicleDetailsContract.ScanCodeVehicleDetailsPresenter {

    private ScanCodeVehicleDetailsContract.ScanCodeVehicleDetailsView mView;

    public ScanCodeVehicleDetailsPresenter(ScanCodeVehicleDetailsContract.ScanCodeVehicleDetailsView mView) {
        super(mView);
        this.mView = mView;

    }

    @Override
    public void showRefundCarDetail(String handOverCode) {
        mView.showLoadingProgress();


        Map<String, String> params = new HashMap();
        params.put("handOverCode", handOverCode);


        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));

        // enqueue returns at once, and the callbacks below run when the response or failure
        // arrives.
        ApiClient.getApiService().showRefundCarDetail(requestBody)
                .enqueue(new ApiNetLisner<CommonResponse<RefundCarDetailBean>>() {


                    @Override
                    public void onError(int code, String message) {
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            // On error the view gets success(1) before the message, the same
                            // signal an end-rent success sends.
                            mView.success(1);
                            mView.showError( message);
                        }

                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<RefundCarDetailBean>> response) {
                        if (!mView.isDetach()) {
                            mView.hideLoadingProgress();
                            // Only the data part of the CommonResponse wrapper reaches the view.
                            mView.getRefundCarDetail(response.body().getData());
                        }

                    }
                });
    }

    @Override
    public void showEndRentCar(String carRentOrderId) {
        mView.showLoadingProgress();


        Map<String, String> params = new HashMap();
        params.put("refundType","1");
        // String concatenation turns a null order id into the text "null" instead of a null value,
        // giving {"refundType":"1","carRentOrderId":"null"}.
        params.put("carRentOrderId",""+ carRentOrderId);


        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(params));

        ApiClient.getApiService().showEndRentCar(requestBody)
                .enqueue(new ApiNetLisner<CommonResponse>() {


                    @Override
                    public void onError(int code, String message) {
                        // A detached view gets neither the hidden indicator nor the message.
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
