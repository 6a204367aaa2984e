/*
 * Adds the translucent status and navigation flags to the Activity's window, so content lays out
 * under both bars behind the system's translucent backgrounds.
 */
package com.talvotia.store.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class StatusBarUtils {
    /**
     * 状态栏和导航栏都半透明; context must be an Activity.
     */
    public static void setBothStatusBarAndNavigationBarTranslucentKitkat(Context context) {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
