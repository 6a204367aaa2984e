/*
 * Forwards debug messages to Android's Log under the caller's tag.
 */
package com.talvotia.store.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
