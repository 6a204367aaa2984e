/*
 * Fetches the store's account info asynchronously and hands it to the MeView. Both callbacks first
 * check that the view is still attached, then hide its loading progress, so a response that
 * arrives after the screen has gone touches no views.
 */
package com.talvotia.store.moderv2.me.presenter;

import com.talvotia.store.base.presenter.BasePresenter;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.moderv2.me.contract.MeContract;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiNetLisner;

import retrofit2.Response;

public class MePresenter extends BasePresenter implements MeContract.MePresenter {
    private MeContract.MeView mView;

    public MePresenter(MeContract.MeView view){
        super(view);
        this.mView = view;
    }


    @Override
    public void showStoreAccountInfo() {
        ApiClient.getApiService().storeAccountInfo().enqueue(new ApiNetLisner<CommonResponse<StoreInfo>>() {
            @Override
            public void onError(int code, String msg) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(Response<CommonResponse<StoreInfo>> response) {
                if (!mView.isDetach()) {
                    mView.hideLoadingProgress();
                    // The view gets the data object from the response body only on success; on
                    // error it shows msg instead.
                    mView.getStoreAccountInfo(response.body().getData());
                }
            }
        });
    }
}
