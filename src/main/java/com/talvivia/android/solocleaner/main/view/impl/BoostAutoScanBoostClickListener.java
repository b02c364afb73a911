/*
 * Adapts BoostAutoScanActivity.handleClick(View) to View.OnClickListener. The constructor is
 * private, so create is the only way to build one, and create returns the listener typed as the
 * interface.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;

/**
 * Forwards every click, whatever the view, to the activity; handleClick gets the view so it can
 * tell sources apart.
 */
final class BoostAutoScanBoostClickListener implements View.OnClickListener {
    private final BoostAutoScanActivity activity;

    private BoostAutoScanBoostClickListener(BoostAutoScanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BoostAutoScanActivity activity) {
        return new BoostAutoScanBoostClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
