/*
 * Checks each permission; if any is missing it keeps the callback in one static slot and has the
 * context, which must then be an Activity, request them all, otherwise the callback runs at once.
 * The activity must forward its result to onRequestPermissionsResult, which runs the callback only
 * if every result is granted.
 */
package com.fpss.cloud.helps;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runs a callback once the activity holds all the given permissions. */
public class UserHelp {
    private static final int REQUEST_PERMISSIONS = 1001;
    private static OnPermissionOkCallback pending;

    public interface OnPermissionOkCallback {
        void onPermissionOk();
    }

    public static void requestPermissions(Context context, String[] permissions, OnPermissionOkCallback callback) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                pending = callback;
                ((Activity) context).requestPermissions(permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        callback.onPermissionOk();
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        OnPermissionOkCallback callback = pending;
        if (requestCode != REQUEST_PERMISSIONS || callback == null || grantResults.length == 0) {
            return;
        }
        // Cleared before the results are checked, so a denial drops the callback, while an empty
        // result array returns above and leaves it pending.
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onPermissionOk();
    }
}
