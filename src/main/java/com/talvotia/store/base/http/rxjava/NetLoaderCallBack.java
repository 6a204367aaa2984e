/*
 * Callbacks that NetLoader calls on the main thread for each request.
 */
package com.talvotia.store.base.http.rxjava;

/**
 * 加载回调
 */

public interface NetLoaderCallBack<T>{
    void onComplete();
    void onError(String msg);
    void onSuccess(T t);
}
