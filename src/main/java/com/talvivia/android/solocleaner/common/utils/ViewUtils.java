/*
 * Returns a view's position on the screen as a new two-element array: x first, then y, in pixels.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
