/*
 * Keeps one shared, eagerly built instance that holds the latest screen passed to
 * setCurrentActivity.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen of this app that the user sees last.
 */
public final class AppVisibility {
    private static final AppVisibility INSTANCE = new AppVisibility();
    /**
     * The reference is weak, so a screen remembered here can still be collected once it is
     * destroyed. It starts empty.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    private AppVisibility() {
    }

    public static AppVisibility getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
