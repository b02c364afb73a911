/*
 * Makes an activity's layout extend under the status bar and clears the bar's color, so the
 * screen's own background shows through the bar.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Lets the screen draw under a transparent status bar. */
    public static void setup(Activity activity) {
        // LAYOUT_FULLSCREEN puts content beneath the bar and LAYOUT_STABLE keeps the reported
        // insets fixed; views near the top must leave room for the bar themselves.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
