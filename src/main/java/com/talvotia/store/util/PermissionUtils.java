/*
 * Requests runtime permissions through RxPermissions; a single permission is just a one-element
 * case of the varargs form.
 */
package com.talvotia.store.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Runs the callback once every permission is granted, asking for the missing ones first.
 */
public class PermissionUtils {

    public interface PermissionCallBack {
        void onGranted();
    }

    public static void checkPermission(Activity activity, String permission, PermissionCallBack callBack) {
        checkPermissions(activity, callBack, permission);
    }

    public static void checkPermissions(Activity activity, PermissionCallBack callBack, String... permissions) {
        // request emits one combined boolean for all the permissions. On denial nothing is called,
        // so the caller gets no signal either way.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                callBack.onGranted();
            }
        });
    }
}
