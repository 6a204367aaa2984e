/*
 * Writes error messages to Logcat under the fixed tag "NetLoader".
 */
package com.talvotia.store.base.http.rxjava;

import android.util.Log;

public class NetLoaderLogUtil {
    private static final String TAG = "NetLoader";

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
