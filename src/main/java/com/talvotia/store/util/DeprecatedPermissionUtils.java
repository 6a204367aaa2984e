/*
 * Sorts the missing runtime permissions into exactly one of three callbacks and leaves the request
 * itself to requestPermission. The answer to that request arrives in the activity's own permission
 * result callback, not here. checkPermission wraps a single permission for checkMorePermissions.
 */
package com.talvotia.store.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限 → 已拒绝 / 不再询问 → 申请
 */
public class DeprecatedPermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * The user has refused before, so a reason can be shown before asking again.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * Never asked yet, or refused with "don't ask again".
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, new String[]{permission}, callBack);
    }

    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        // The flag turns true if any denied permission may show a rationale, so one such
        // permission sends the whole denied set to onUserHasAlreadyTurnedDown. For example, if
        // camera was refused once and storage was never asked, the flag is true for camera, so
        // both go to that callback.
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // The array holds only the permissions not yet granted, in input order; it is empty
        // exactly when onHasPermission is called.
        String[] deniedArr = denied.toArray(new String[0]);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(deniedArr);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArr);
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
