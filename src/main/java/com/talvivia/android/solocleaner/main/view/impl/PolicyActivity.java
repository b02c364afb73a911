/*
 * Shows the policy page bundled in the app's assets in a WebView, under a toolbar whose up arrow
 * closes the screen. getLayoutId, injectDependencies and getPresenterProvider are the overrides
 * BaseActivity asks for. onCreate only configures the toolbar and the WebView after super.onCreate
 * has returned.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseActivity;
import com.talvivia.android.solocleaner.main.di.PolicyComponent;
import com.talvivia.android.solocleaner.main.di.PolicyModule;
import com.talvivia.android.solocleaner.main.presenter.PolicyPresenter;
import com.thunder.clean.security.boost.R;

import javax.inject.Inject;

public final class PolicyActivity extends BaseActivity<PolicyPresenter, Object> {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_policy_webview)
    WebView mWebView;

    @Inject
    BasePresenter<PolicyPresenter> presenterProvider;

    public static void launch(Context context) {
        // Starts the screen with an explicit intent and no extras.
        context.startActivity(new Intent(context, PolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses mToolbar right after super.onCreate, so the views must already be bound when it
        // returns.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow and the title are set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.main_drawer_policy);
        }

        // Renders the page's text at 50% of its normal size, then loads the local asset page.
        mWebView.getSettings().setTextZoom(50);
        mWebView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    protected void injectDependencies(ActivityModule activityModule) {
        PolicyComponent.builder()
                .activityModule(activityModule)
                .policyModule(new PolicyModule())
                .build()
                .inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; every item, including home, still goes to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BasePresenter<PolicyPresenter> getPresenterProvider() {
        return presenterProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_policy_activity;
    }
}
