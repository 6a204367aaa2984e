/*
 * Process-wide event bus: post pushes events into a serialized PublishSubject, and toObservable
 * filters that stream by class.
 */
package com.talvotia.store.base.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线 (RxJava 1): subscribers get the events of their type posted after they subscribe.
 */
public class RxBus {
    private static volatile RxBus sDefault;

    /**
     * SerializedSubject lets post be called from several threads at the same time.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, Object> mStickyEventMap = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        // Double-checked locking on the volatile field creates exactly one instance, even across
        // threads.
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType, cast to that type.
        return mBus.ofType(eventType);
    }

    public void removeAllStickyEvents() {
        mStickyEventMap.clear();
    }
}
