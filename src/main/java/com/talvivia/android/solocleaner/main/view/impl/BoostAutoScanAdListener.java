/*
 * Adapts the ad loader's AdModelListener callback to BoostAutoScanActivity: create wraps one
 * activity, and each AdModel delivered later is passed, with that activity, to the static
 * onAdLoaded.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.screenLock.ads.loader.AdLoader.AdModelListener;
import com.talvivia.android.solocleaner.screenLock.data.AdModel;

/**
 * Forwards each AdModel, together with the activity it was created for, to
 * BoostAutoScanActivity.onAdLoaded.
 */
final class BoostAutoScanAdListener implements AdModelListener {
  private final BoostAutoScanActivity activity;

  /**
   * The constructor is private, so instances come only from create.
   */
  private BoostAutoScanAdListener(BoostAutoScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdModel(AdModel model) {
    BoostAutoScanActivity.onAdLoaded(activity, model);
  }

  public static AdModelListener create(BoostAutoScanActivity activity) {
    return new BoostAutoScanAdListener(activity);
  }
}
