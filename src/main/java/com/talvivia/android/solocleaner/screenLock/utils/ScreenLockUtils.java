/*
 * Reads the smart-lock setting, which SmartLockHelper stores under KEY_SCREEN_LOCK_ON, from the
 * shared preference helper.
 */
package com.talvivia.android.solocleaner.screenLock.utils;

import android.content.Context;

import com.talvivia.android.solocleaner.common.utils.PrefsHelper;

public final class ScreenLockUtils {
    public static final String KEY_SCREEN_LOCK_ON = "KEY_SCREEN_LOCK_ON";

    private ScreenLockUtils() {
    }

    /** Whether the user has turned the smart lock on. */
    public static boolean isScreenLockOn(Context context) {
        // A key that was never written reads as off.
        return PrefsHelper.getInstance().getBoolean(KEY_SCREEN_LOCK_ON, false);
    }
}
