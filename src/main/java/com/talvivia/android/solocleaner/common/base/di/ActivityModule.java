/*
 * Wraps one activity, given at construction and never changed, and returns that same instance from
 * provideActivity.
 */
package com.talvivia.android.solocleaner.common.base.di;

import android.app.Activity;

/**
 * Hands the screen's activity to the components.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
