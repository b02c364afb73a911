/*
 * Static helpers around the package manager and task navigation: looking up an app's last update
 * time, sending the user to the launcher, and restarting the task at the home screen.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvivia.android.solocleaner.main.view.impl.HomeActivity;

public final class AppUtils {

    private AppUtils() {
    }

    /** When the package was last installed or updated, or -1 when it is not installed. */
    public static Long getAppLastInstallTime(PackageManager pm, String packageName) {
        try {
            // lastUpdateTime is in milliseconds since the epoch, and -1 can never be such a time,
            // so callers can test for it.
            return pm.getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    /** Shows the launcher, leaving this app in the background. */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets this start from any context, not only from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the home screen in a fresh task, closing every screen above it. */
    public static void clearTaskAndGoMain(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are needed to drop
        // the existing screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
