/*
 * Loads the order list page by page for one orderStatus. The presenter owns the page counter. Each
 * call sets the counter through savePage before the request and sends it with a fixed page size of
 * 10, and the error callback rolls it back. On success, the callback hands the CarOrderListBean
 * and isrefresh to the view, reports success(1) and ends the refresh layout's animation.
 */
package com.talvotia.store.moderv2.vehicle.presenter;

import com.google.gson.Gson;
import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CarOrderListBean;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.moderv2.vehicle.contract.VehicleOrderListContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleOrderListPresenter extends BasePresenter implements VehicleOrderListContract.VehicleOrderListPresenter {

    private VehicleOrderListContract.VehicleOrderListView mView;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * page holds the page most recently requested and starts at 1. pageSize never changes and is
     * sent as size.
     */
    private int page = 1, pageSize = 10;

    public VehicleOrderListPresenter(VehicleOrderListContract.VehicleOrderListView mView) {
        super(mView);
        this.mView = mView;
    }


    @Override
    public void showCarOrderList(boolean isrefresh, SmartRefreshLayout refreshLayout, int orderStatus) {
        mView.showLoadingProgress();
        mRefreshLayout = refreshLayout;
        // previousPage is captured before savePage so a failed refresh can restore it. For
        // example, after loading pages 1 to 3, page is 3; a refresh sets it to 1, and a failure
        // puts back 3.
        final int previousPage = page;
        savePage(isrefresh);
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderStatus", orderStatus + "");
        // Values go out as strings, so the second page is requested with current "2" and size
        // "10".
        map.put("current", page + "");
        map.put("size", pageSize + "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));

        ApiClient.getApiService().showCarOrderList(body).enqueue(new ApiNetLisner<CommonResponse<CarOrderListBean>>() {
            @Override
            public void onError(int code, String error) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(error);
                    refreshComplete(isrefresh);
                    // This undoes savePage's change after a failure, so a retry asks for the
                    // same page. After a failed refresh, page returns to its earlier value.
                    if (isrefresh) {
                        page = previousPage;
                    } else {
                        resetPage();
                    }
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<CarOrderListBean>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.getCarOrderList(response.body().getData(), isrefresh);
                    mView.success(1);
                    refreshComplete(isrefresh);

                }
            }
        });
    }

    /**
     * A refresh restarts at page 1, and a load-more moves to the next page, so from page 2 it
     * requests page 3.
     */
    private void savePage(boolean isrefresh) {
        if (isrefresh) {
            page = 1;
        } else {
            page++;
        }
    }

    private void refreshComplete(boolean isrefresh) {

        if (isrefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Steps back one page after a failed load-more. For example, a failed request for page 3
     * returns the counter to 2, so the next load-more asks for page 3 again.
     */
    private void resetPage(){
        page--;
    }
}
