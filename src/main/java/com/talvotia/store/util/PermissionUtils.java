package com.talvotia.store.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the callback when every permission is granted; otherwise asks for the missing ones, and
 * the user repeats the action after granting.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1001;

    public interface PermissionCallBack {
        void onGranted();
    }

    public static void checkPermission(Activity activity, String permission, PermissionCallBack callBack) {
        checkPermissions(activity, callBack, permission);
    }

    public static void checkPermissions(Activity activity, PermissionCallBack callBack, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
