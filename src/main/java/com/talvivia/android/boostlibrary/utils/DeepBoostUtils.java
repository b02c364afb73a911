/*
 * Returns true only when both conditions hold. The && skips canDrawOverlays entirely below Android
 * O. BoostService makes the same permission check again before adding its overlay.
 */
package com.talvivia.android.boostlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * A deep boost shows its layout over other apps, which needs the overlay window type of Android O
 * and the permission to draw over other apps.
 */
public final class DeepBoostUtils {

    private DeepBoostUtils() {
    }

    public static boolean isAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context);
    }
}
