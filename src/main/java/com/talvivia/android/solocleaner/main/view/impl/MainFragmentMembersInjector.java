/*
 * Dagger members injector that fills MainFragment's presenterProvider field from the Provider
 * given at construction; injectMembers and injectFragment follow the same path.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
    private final Provider<BasePresenter<MainPresenter>> provider;

    public MainFragmentMembersInjector(Provider<BasePresenter<MainPresenter>> provider) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails at the first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MainFragment> create(Provider<BasePresenter<MainPresenter>> provider) {
        return new MainFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(MainFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(MainFragment instance) {
        // A null fragment is rejected before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // get is called on every injection, so each fragment receives whatever instance the
        // provider returns at that moment.
        instance.presenterProvider = provider.get();
    }
}
