/*
 * Pairs the profile screen's view, which receives store account info, with a presenter that
 * fetches that info on request.
 */
package com.talvotia.store.moderv2.me.contract;

import com.talvotia.store.base.presenter.Presenter;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.entity.StoreInfo;

public interface MeContract {
    interface MeView extends NetAccessView {
        void getStoreAccountInfo(StoreInfo storeInfo);
    }

    interface MePresenter extends Presenter {
        void showStoreAccountInfo();
    }
}
