/*
 * init binds PrefsHelper to the given context first, and only then asks ScreenLockManager to
 * refresh its state.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.content.Context;

import com.talvivia.android.solocleaner.screenLock.screen.service.ScreenLockManager;

/**
 * App-wide start-up work: binds the preferences and puts the smart lock in its stored state.
 */
public final class ApplicationUtils {

    private ApplicationUtils() {
    }

    public static void init(Context context) {
        PrefsHelper.getInstance().init(context);
        ScreenLockManager.getInstance(context).refreshState();
    }
}
