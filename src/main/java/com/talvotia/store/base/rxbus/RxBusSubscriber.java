/*
 * Subscriber for RxBus streams that passes each event to onEvent and logs errors; by the Rx
 * contract, no more events arrive after onError.
 */
package com.talvotia.store.base.rxbus;

import android.util.Log;

import rx.Subscriber;

/**
 * Hands each bus event to onEvent.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBusSubscriber", "onError", e);
    }

    protected abstract void onEvent(T t);
}
