/*
 * Binds ShuffleActivity's views with ButterKnife. The constructor looks up five views in source
 * and stores them in the activity's fields, then wires clicks on the refresh image to refresh().
 * unbind undoes all of this, and only once.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solocleaner.main.widget.shuffle.CircleLoadingView;
import com.thunder.clean.security.boost.R;

/**
 * Binds the shuffle page's views; the refresh image is both a field and the refresh button.
 */
public final class ShuffleActivity_ViewBinding implements Unbinder {
  private ShuffleActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View refreshClickView;

  public ShuffleActivity_ViewBinding(final ShuffleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.shuffle_ad_container, "field 'mAdContainer'", CardView.class);
    target.mPingStartNativeLayout = Utils.findRequiredViewAsType(source, R.id.shuffle_pingstart_native_layout, "field 'mPingStartNativeLayout'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.shuffle_loading_view, "field 'mLoadingView'", CircleLoadingView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.shuffle_root_rl, "field 'mRootRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shuffle_refresh_img, "field 'mRefreshImg' and method 'refresh'");
    target.mRefreshImg = Utils.castView(view, R.id.shuffle_refresh_img, "field 'mRefreshImg'", ImageView.class);
    refreshClickView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts has run on the
    // main thread, so a double tap refreshes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    ShuffleActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
    target.mPingStartNativeLayout = null;
    target.mLoadingView = null;
    target.mRootRl = null;
    target.mRefreshImg = null;

    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
