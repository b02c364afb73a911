/*
 * Dagger members injector for PolicyActivity: the Provider passed at construction is asked for a
 * presenter, and the result is stored in the activity's presenterProvider field by either entry
 * point.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.PolicyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolicyActivityMembersInjector implements MembersInjector<PolicyActivity> {
    private final Provider<BasePresenter<PolicyPresenter>> provider;

    public PolicyActivityMembersInjector(Provider<BasePresenter<PolicyPresenter>> provider) {
        // Enforced only when assertions are enabled; without them a null provider surfaces as a
        // NullPointerException inside injectActivity.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PolicyActivity> create(Provider<BasePresenter<PolicyPresenter>> provider) {
        return new PolicyActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(PolicyActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(PolicyActivity instance) {
        // Fails fast on a null activity, before any presenter is requested.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each injection calls get again, so whether activities share a presenter depends on the
        // provider.
        instance.presenterProvider = provider.get();
    }
}
