/*
 * Returns the screen width in pixels from system resources, needing no context.
 */
package com.talvotia.store.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
