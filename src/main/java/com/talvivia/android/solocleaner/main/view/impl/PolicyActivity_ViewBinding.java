/*
 * Assigns the WebView and Toolbar fields of PolicyActivity from the source view and clears them on
 * unbind, which may run only once.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thunder.clean.security.boost.R;

public final class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_policy_webview, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the activity's view fields can still
    // be nulled afterwards.
    PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
  }
}
