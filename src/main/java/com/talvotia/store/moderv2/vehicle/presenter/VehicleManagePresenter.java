/*
 * Loads the vehicle list for one carStatus and changes the shelf state of vehicles.
 * showVehicleManageList stores the caller's SmartRefreshLayout in a field and posts the status.
 * Its callback passes the list and the isrefresh flag to the view, reports success(1), then ends
 * the refresh or load-more animation through refreshComplete. showUpDownShelf is separate: it
 * touches no refresh layout and reports success(2). Every view update is skipped once the view is
 * detached.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.VehicleManageListBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleManageContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleManagePresenter extends BasePresenter implements VehicleManageContract.VehicleManagePresenter {

    private VehicleManageContract.VehicleManageView mView;

    /**
     * Each showVehicleManageList call sets this field, and refreshComplete reads it later inside
     * the callback. So a callback finishes the layout passed by the most recent call.
     */
    private SmartRefreshLayout mRefreshLayout;

    public VehicleManagePresenter(VehicleManageContract.VehicleManageView mView) {
        super(mView);
        this.mView = mView;
    }


    @Override
    public void showVehicleManageList(boolean isrefresh, SmartRefreshLayout refreshLayout, int carStatus) {
        mView.showLoadingProgress();
        mRefreshLayout = refreshLayout;
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the status, as a string such as "2". No page number is sent, so
        // isrefresh only decides which animation is finished.
        map.put("carStatus", carStatus + "");

        String content = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                content);

        ApiClient.getApiService().showCarList(requestBody).enqueue(new ApiNetLisner<CommonResponse<List<VehicleManageListBean>>>() {
            @Override
            public void onError(int code, String error) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                    // The animation is finished on failure too, so the layout does not stay in its
                    // refreshing or loading state.
                    refreshComplete(isrefresh);

                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<List<VehicleManageListBean>>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getVehicleManageList(response.body().getData(), isrefresh);
                    mView.success(1);
                    refreshComplete(isrefresh);
                }
            }
        });
    }

    @Override
    public void showUpDownShelf(String ueList, int handleType) {
        mView.showLoadingProgress();
        HashMap<String, Object> map = new HashMap<>();

        map.put("ueList", ueList);
        map.put("handleType", handleType + "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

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
                    mView.success(2);
                }
            }
        });
    }

    /**
     * true ends a pull-to-refresh and false ends a load-more. mRefreshLayout must already have
     * been stored by showVehicleManageList.
     */
    private void refreshComplete(boolean isrefresh) {

        if (isrefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
