package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;

/**
 * Forwards each click, with the captured activity and the clicked view, to
 * BoostAutoScanActivity.onCloseClick.
 */
final class BoostAutoScanClickListener implements View.OnClickListener {
  private final BoostAutoScanActivity activity;

  private BoostAutoScanClickListener(BoostAutoScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    BoostAutoScanActivity.onCloseClick(activity, view);
  }

  /**
   * The constructor is private; instances come only from this factory.
   */
  public static View.OnClickListener create(BoostAutoScanActivity activity) {
    return new BoostAutoScanClickListener(activity);
  }
}
