package com.talvivia.android.solocleaner.main.view.impl;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvivia.android.solocleaner.main.widget.CircleProgressView;
import com.thunder.clean.security.boost.R;

/**
 * Butter Knife binding for SplashFirstFragment. The constructor looks up each required view in the
 * inflated source, assigns it to the fragment's fields, and routes the policy text to
 * onClickPolicy and the Go button to onClickGo. unbind clears those fields and listeners and may
 * run only once.
 */
public final class SplashFirstFragment_ViewBinding implements Unbinder {
  private SplashFirstFragment target;

  /**
   * The policy and Go views are kept so unbind can detach their listeners.
   */
  private View policyClickView;

  private View goClickView;

  public SplashFirstFragment_ViewBinding(final SplashFirstFragment target, View source) {
    this.target = target;

    View view;
    target.mSplashInfoPr = Utils.findRequiredViewAsType(source, R.id.splash_info_pr, "field 'mSplashInfoPr'", PercentRelativeLayout.class);
    target.mSplashBtnLl = Utils.findRequiredViewAsType(source, R.id.splash_btn_ll, "field 'mSplashBtnLl'", LinearLayout.class);
    // The policy view is both a field and a click target, so it is found once as a View and then
    // cast to TextView; the quoted strings only label the failure messages.
    view = Utils.findRequiredView(source, R.id.main_splash_policy, "field 'mPolicyTxt' and method 'onClickPolicy'");
    target.mPolicyTxt = Utils.castView(view, R.id.main_splash_policy, "field 'mPolicyTxt'", TextView.class);
    policyClickView = view;
    // The debouncing listener drops rapid repeat clicks before it calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy();
      }
    });
    target.mSplashCircleView = Utils.findRequiredViewAsType(source, R.id.splash_circle_view, "field 'mSplashCircleView'", CircleProgressView.class);
    target.mSplashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'mSplashImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_splash_btn, "method 'onClickGo'");
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGo();
      }
    });
  }

  @Override
  public void unbind() {
    SplashFirstFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashInfoPr = null;
    target.mSplashBtnLl = null;
    target.mPolicyTxt = null;
    target.mSplashCircleView = null;
    target.mSplashImg = null;

    policyClickView.setOnClickListener(null);
    policyClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
  }
}
