/*
 * Reads device memory through ActivityManager: the raw figures, used memory as a percent, and
 * whether the system calls the device low-RAM. It also holds a platform-level feature check.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.talvivia.android.solocleaner.SoloCleanApplication;

public final class MemoryUtils {

    private MemoryUtils() {
    }

    public static void getMemoryInfo(Context context, ActivityManager.MemoryInfo info) {
        activityManager(context).getMemoryInfo(info);
    }

    /** Used memory as a whole percent of the total. */
    public static int getUsedMemoryPercent(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        getMemoryInfo(context, info);
        // The result is truncated, not rounded: a total of 4000 MB with 1010 MB available is
        // 74.75, which gives 74.
        return (int) (((double) (info.totalMem - info.availMem) / info.totalMem) * 100);
    }

    public static boolean isLowMemoryDevice() {
        // Uses the application instance, so the caller needs no context.
        return activityManager(SoloCleanApplication.getInstance()).isLowRamDevice();
    }

    /** The boost screen's collapsing header needs Lollipop's nested scrolling. */
    public static boolean isCollapsingSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static ActivityManager activityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
