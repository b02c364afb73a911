/*
 * Dagger members injector for ToolsFragment: create and the constructor store a presenter
 * provider, and injectMembers assigns a presenter from it to the fragment.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.ToolsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsFragmentMembersInjector implements MembersInjector<ToolsFragment> {
    private final Provider<BasePresenter<ToolsView>> provider;

    public ToolsFragmentMembersInjector(Provider<BasePresenter<ToolsView>> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ToolsFragment> create(Provider<BasePresenter<ToolsView>> provider) {
        return new ToolsFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ToolsFragment instance) {
        // A null fragment is refused outright rather than left to fail on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is consulted again on every call.
        instance.presenter = provider.get();
    }
}
