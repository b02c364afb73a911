/*
 * setEnabled writes the setting first and then has the lock manager re-read it; enable is the same
 * call with true.
 */
package com.talvivia.android.solocleaner.settings.utils;

import android.content.Context;

import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.screenLock.screen.service.ScreenLockManager;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;

/**
 * Turns the smart lock on or off: stores the setting and puts the lock manager in step with it.
 */
public final class SmartLockHelper {

    private SmartLockHelper() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        PrefsHelper.getInstance().putBoolean(ScreenLockUtils.KEY_SCREEN_LOCK_ON, enabled);
        // This must follow the write. refreshState reads the stored value, so in the reverse order
        // the receiver would lag one change behind.
        ScreenLockManager.getInstance(context).refreshState();
    }

    public static void enable(Context context) {
        setEnabled(context, true);
    }
}
