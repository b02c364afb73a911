/*
 * Adapts a ProcessScanner.ScanResultCallback to a BoostAutoScanActivity: create wraps the
 * activity, and each onResult call hands the untyped list straight to the activity's handleResult.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.boost.utils.ProcessScanner;

import java.util.List;

final class BoostAutoScanResultListener implements ProcessScanner.ScanResultCallback {
    private final BoostAutoScanActivity activity;

    private BoostAutoScanResultListener(BoostAutoScanActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the callback interface type, so callers depend only on ProcessScanner's contract.
     */
    public static ProcessScanner.ScanResultCallback create(BoostAutoScanActivity activity) {
        return new BoostAutoScanResultListener(activity);
    }

    @Override
    public void onResult(List processInfos) {
        activity.handleResult(processInfos);
    }
}
