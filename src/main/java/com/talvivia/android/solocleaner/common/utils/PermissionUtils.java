/*
 * checkStoragePermission calls back at once when the permission is already held. Otherwise it
 * parks the callback in sPending and asks the system, and onRequestPermissionsResult later
 * delivers the answer to that callback.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permission. The screen that asks hands its permission result on to
 * onRequestPermissionsResult.
 */
public final class PermissionUtils {
    public static final int REQUEST_STORAGE = 101;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Only one request waits at a time: a second request made before the answer replaces the first
     * callback, which is then never called. The callback is held here until the answer arrives.
     */
    private static PermissionCallback sPending;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils() {
    }

    public static void checkStoragePermission(Activity activity, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        sPending = callback;
        ActivityCompat.requestPermissions(activity, new String[] {STORAGE}, REQUEST_STORAGE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE || sPending == null) {
            return;
        }
        PermissionCallback callback = sPending;
        // Cleared before calling back, so the callback may start a new request.
        sPending = null;
        // An empty result, as for an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
