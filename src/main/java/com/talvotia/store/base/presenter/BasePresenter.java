/*
 * Base presenter that holds the attached view, a CompositeSubscription and the network dispose
 * manager. onStart has to run before onStop, because onStop dereferences the subscription
 * container. onStop unsubscribes that container, drops the view reference and cancels requests
 * registered under the concrete subclass's full class name.
 */
package com.talvotia.store.base.presenter;

import com.talvotia.store.base.http.rxjava.NetLoaderDisposeManager;
import com.talvotia.store.base.view.BaseView;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements Presenter {

    /*消息处理*/
    protected CompositeSubscription mCompositeSubscription;

    protected BaseView mBaseView;

    protected NetLoaderDisposeManager mRxDisposeManager;


    @Override
    public void setView(BaseView baseView) {
        this.mBaseView = baseView;
    }

    public BasePresenter(BaseView baseView){
        this.mBaseView = baseView;
    }


    @Override
    public void onStart() {
        // An unsubscribed CompositeSubscription cannot be reused, so the next onStart after onStop
        // creates a fresh one.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {//判断是否解绑
            mCompositeSubscription=new CompositeSubscription();
        }

        //拿到网络处理管理实例
        mRxDisposeManager = NetLoaderDisposeManager.get();
    }

    @Override
    public void onStop() {
        //取消订阅
        mCompositeSubscription.unsubscribe();
        //切断View引用
        this.mBaseView =null;
        //用类的全路径名当key
        NetLoaderDisposeManager.get().cancel(getClass().getName());
    }

}
