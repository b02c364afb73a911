/*
 * Dagger members injector for SplashFirstFragment: injectMembers fills the fragment's presenter
 * field from the provider given at construction.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.SplashFirstView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFirstFragmentMembersInjector implements MembersInjector<SplashFirstFragment> {
    private final Provider<BasePresenter<SplashFirstView>> provider;

    public SplashFirstFragmentMembersInjector(Provider<BasePresenter<SplashFirstView>> provider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider fails
        // later, on the first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SplashFirstFragment> create(Provider<BasePresenter<SplashFirstView>> provider) {
        return new SplashFirstFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(SplashFirstFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, and whether that yields a new presenter depends
        // on the provider.
        instance.presenter = provider.get();
    }
}
