/*
 * Dagger members injector for SplashScreenLockerGuideFragment; it sets the fragment's presenter
 * field from the stored provider each time injectMembers is called.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.SplashGuideView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenLockerGuideFragmentMembersInjector implements MembersInjector<SplashScreenLockerGuideFragment> {
    private final Provider<BasePresenter<SplashGuideView>> provider;

    public SplashScreenLockerGuideFragmentMembersInjector(Provider<BasePresenter<SplashGuideView>> provider) {
        // Checked only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException inside injectMembers.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SplashScreenLockerGuideFragment> create(Provider<BasePresenter<SplashGuideView>> provider) {
        return new SplashScreenLockerGuideFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(SplashScreenLockerGuideFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, so presenter must be visible to this package; the
        // provider decides whether instances are shared.
        instance.presenter = provider.get();
    }
}
