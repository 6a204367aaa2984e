/*
 * Subscribes a request observable on the io scheduler and delivers results on the main thread,
 * turning each BaseResponse into callback calls. A code of 200 counts as success, and any other
 * code sends the response message to onError. showRequest passes the typed result to onSuccess,
 * while showRequestWithoutBody passes the message text. The returned Disposable lets the caller
 * cancel the request, for instance by storing it in NetLoaderDisposeManager.
 */
package com.talvotia.store.base.http.rxjava;

import com.talvotia.store.base.basebean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载类
 */

public class NetLoader {
    public static <T> Disposable showRequest(Observable<BaseResponse<T>> observable
            , final NetLoaderCallBack<T> callBack) {
        // doOnComplete sits before onErrorReturn, so onComplete fires only when the source
        // completes normally, on the main thread after the last response is delivered, not after a
        // failure.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> callBack.onComplete())
                .onErrorReturn(new Function<Throwable, BaseResponse<T>>() {
                    @Override
                    public BaseResponse<T> apply(Throwable throwable) {
                        // The throwable is mapped to a readable message through
                        // NetLoaderExceptionHandle before onError receives it.
                        callBack.onError(NetLoaderExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<BaseResponse<T>>() {
                    @Override
                    public void accept(BaseResponse<T> response) {
                        // For example, a body code of 401 sends its message to onError even though
                        // the HTTP call itself succeeded.
                        if (response.getCode() != 200) {
                            callBack.onError(response.getMessage());
                        } else {
                            callBack.onSuccess(response.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors that reach this consumer are only logged, and the callback is not
                        // told.
                        NetLoaderLogUtil.printE("请求错误:" + throwable.getMessage());
                    }
                });
        return disposable;
    }


    /**
     * Takes the raw BaseResponse type, so no typed result is read and only code and message
     * matter.
     */
    public static   Disposable showRequestWithoutBody(Observable<BaseResponse> observable
            , final NetLoaderCallBack<String> callBack) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(callBack::onComplete)
                .onErrorReturn(new Function<Throwable, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Throwable throwable) throws Exception {
                        callBack.onError(NetLoaderExceptionHandle.handleException(throwable));
                        return null;
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.getCode() != 200) {
                            callBack.onError(response.getMessage() );
                        }else {
                            // On success, the server message becomes the String passed to
                            // onSuccess.
                            callBack.onSuccess(response.getMessage() );
                        }

                    }
                },throwable->{
                    NetLoaderLogUtil.printE("请求错误:" + throwable.getMessage());
                });

        return disposable;
    }


}
