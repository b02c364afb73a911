/*
 * Connects the six bottom shortcut views in MainFragment's layout to its jump methods. The
 * constructor looks up each required view by id, keeps it, and sets a debouncing click listener
 * that calls the matching method on target. unbind clears those listeners and references so the
 * views stop calling into the fragment, and it may run only once.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.thunder.clean.security.boost.R;

public final class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private MainFragment target;

  private View gameBoosterView;

  private View notificationView;

  private View appLockView;

  private View duplicatePhotosView;

  private View storageView;

  private View appManagerView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.bottom_game_ll, "method 'jumpToGameBooster'");
    gameBoosterView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToGameBooster();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_notice, "method 'jumpNotificationCleaner'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNotificationCleaner();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_applock, "method 'jumpAppLock'");
    appLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpAppLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_pic_ll, "method 'jumpToDuplicatePhotos'");
    duplicatePhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDuplicatePhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_storage_ll, "method 'jumpToStorageManager'");
    storageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToStorageManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_app_manager_ll, "method 'jumpToAppMamager'");
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAppMamager();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from keeping alive the anonymous listeners, which
    // hold the fragment.
    gameBoosterView.setOnClickListener(null);
    gameBoosterView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    appLockView.setOnClickListener(null);
    appLockView = null;
    duplicatePhotosView.setOnClickListener(null);
    duplicatePhotosView = null;
    storageView.setOnClickListener(null);
    storageView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
  }
}
