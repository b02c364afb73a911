/*
 * One manager per application context owns a screen-on receiver. refreshState, which
 * SmartLockHelper calls after each write of the setting, registers or unregisters the receiver to
 * match the stored value.
 */
package com.talvivia.android.solocleaner.screenLock.screen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvivia.android.solocleaner.main.view.impl.BoostAutoScanActivity;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;

/**
 * While the smart lock is on, turning the screen on opens the auto-scan screen.
 */
public final class ScreenLockManager {
    private static ScreenLockManager sInstance;
    private final Context context;
    /**
     * Tracks whether screenOnReceiver is registered, so refreshState never registers it twice or
     * unregisters it when absent; unregistering an absent receiver throws.
     */
    private boolean registered;
    private final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent scan = new Intent(context, BoostAutoScanActivity.class);
            // The receiver's context isn't an Activity, so starting an activity from it needs a
            // new task.
            scan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(scan);
        }
    };

    private ScreenLockManager(Context context) {
        this.context = context;
    }

    /** The manager of the running application. */
    public static synchronized ScreenLockManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context yields a fresh manager whose registered flag starts
        // false.
        if (sInstance == null || sInstance.context != app) {
            sInstance = new ScreenLockManager(app);
        }
        return sInstance;
    }

    /** Keeps the screen-on receiver registered exactly while the smart lock is on. */
    public void refreshState() {
        boolean on = ScreenLockUtils.isScreenLockOn(context);
        if (on && !registered) {
            // Screen-on broadcasts reach only receivers registered at run time, so the receiver is
            // registered here rather than in the manifest.
            context.registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
            registered = true;
        } else if (!on && registered) {
            context.unregisterReceiver(screenOnReceiver);
            registered = false;
        }
    }
}
