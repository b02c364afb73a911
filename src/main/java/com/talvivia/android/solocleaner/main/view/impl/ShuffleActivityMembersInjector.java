/*
 * Dagger members injector for ShuffleActivity: it stores the Provider passed at construction and,
 * through injectMembers or injectActivity, writes one presenter from it into the activity's
 * presenterProvider field.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.ShufflePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShuffleActivityMembersInjector implements MembersInjector<ShuffleActivity> {
    private final Provider<BasePresenter<ShufflePresenter>> provider;

    public ShuffleActivityMembersInjector(Provider<BasePresenter<ShufflePresenter>> provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ShuffleActivity> create(Provider<BasePresenter<ShufflePresenter>> provider) {
        return new ShuffleActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(ShuffleActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ShuffleActivity instance) {
        // A null activity throws before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // A fresh get per injection; sharing of presenters is decided by the provider.
        instance.presenterProvider = provider.get();
    }
}
