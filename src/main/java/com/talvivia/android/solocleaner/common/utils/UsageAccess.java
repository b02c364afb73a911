/*
 * Asks the app-ops service whether the usage-stats operation is allowed for this app's own uid and
 * package name.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the user has given this app usage access in the system settings.
 */
public final class UsageAccess {

    private UsageAccess() {
    }

    public static boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, which holds until the user chooses, and
        // MODE_IGNORED both read as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
