/*
 * Runs the shared start-up and tear-down of each screen. onCreate sets the layout, binds the
 * views, lets the subclass fill its component, and then takes and starts the presenter. onDestroy
 * stops the presenter and drops any EventBus registration. Subclasses supply the layout id, the
 * injection and the presenter.
 */
package com.talvivia.android.solocleaner.common.base.view.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.view.impl.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: sets the layout, binds its views, runs the screen's component and takes the
 * presenter it injected.
 */
public abstract class BaseActivity<P, V> extends AppCompatActivity {
    protected BasePresenter<P> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because binding looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Injection runs before the presenter is fetched, because the presenter comes from it.
        injectDependencies(new ActivityModule(this));
        presenter = getPresenterProvider();
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Registration is opt-in through registerEventBus, so only a screen that registered is
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /** Leaving the screen: a screen that started its own task hands over to the home screen. */
    protected void onNavigateBack() {
        if (isTaskRoot()) {
            HomeActivity.start(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void injectDependencies(ActivityModule activityModule);

    protected abstract BasePresenter<P> getPresenterProvider();
}
