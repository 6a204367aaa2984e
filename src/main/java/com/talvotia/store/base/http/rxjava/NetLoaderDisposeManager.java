/*
 * Process-wide registry that maps caller tags to request Disposables, so a request can be
 * cancelled by its tag. Each tag holds one Disposable, and adding under an existing tag replaces
 * the old entry without disposing it. remove and removeAll only drop entries, while cancel and
 * cancelAll dispose them.
 */
package com.talvotia.store.base.http.rxjava;

import android.util.ArrayMap;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * Disposable管理类，用于管理未处理的call
 */

public class NetLoaderDisposeManager {
    private static volatile NetLoaderDisposeManager sInstance;
    private ArrayMap<Object, Disposable> maps = new ArrayMap<>();

    /**
     * Double-checked locking on the volatile field creates the single instance on first use.
     */
    public static NetLoaderDisposeManager get() {
        if (sInstance == null) {
            synchronized (NetLoaderDisposeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetLoaderDisposeManager();
                }
            }
        }
        return sInstance;
    }

    private NetLoaderDisposeManager() {
    }

    /**
     * 添加未处理的call
     *
     * @param tag
     * @param disposable
     */
    public void add(Object tag, Disposable disposable) {
        maps.put(tag, disposable);
    }

    /**
     * 移除已处理的call
     *
     * @param tag
     */
    public void remove(Object tag) {
        // Drops the entry only; the Disposable is left running.
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    /**
     * 移除所有已处理的call
     */
    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }

    /**
     * 取消指定call
     *
     * @param tag
     */
    public void cancel(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        if (maps.get(tag) == null) {
            return;
        }
        // An entry that is already disposed stays in the map; only a live one is disposed and then
        // removed.
        if (!maps.get(tag).isDisposed()) {
            maps.get(tag).dispose();
            maps.remove(tag);
        }
    }

    /**
     * 取消所有call
     */
    public void cancelAll() {
        if (maps.isEmpty()) {
            return;
        }
        // cancel() removes entries, so iterate over a copy of the keys
        for (Object key : new ArrayList<>(maps.keySet())) {
            cancel(key);
        }
    }
}
