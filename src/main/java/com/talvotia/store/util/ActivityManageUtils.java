/*
 * A static list of activities that add and remove themselves, so that finishAll can end them all
 * at once. Nothing is synchronised, so every call must come from one thread.
 */
package com.talvotia.store.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 */
public class ActivityManageUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity; each removes itself later in onDestroy.
     */
    public static void finishAll() {
        // Loops over a copy, so a removeActivity call reached during finish cannot change the list
        // mid-loop.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops every reference at once; the later removeActivity calls then find nothing
        // and change nothing.
        sActivities.clear();
    }
}
