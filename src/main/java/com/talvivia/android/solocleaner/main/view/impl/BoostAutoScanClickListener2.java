package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;

/**
 * Forwards every click, whatever the view, to the activity; handleClick gets the view so it can
 * tell sources apart.
 */
final class BoostAutoScanClickListener2 implements View.OnClickListener {
    private final BoostAutoScanActivity activity;

    private BoostAutoScanClickListener2(BoostAutoScanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BoostAutoScanActivity activity) {
        return new BoostAutoScanClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
