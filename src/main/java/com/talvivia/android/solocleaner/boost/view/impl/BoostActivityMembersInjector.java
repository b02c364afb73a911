/*
 * injectMembers fills BoostActivity's presenter, boostHelper and numberAnimator fields, asking
 * each provider once per call, so every injection gets whatever the provider returns at that
 * moment. create and the constructor are equivalent; BoostComponent goes through create. The
 * activity has to be injected before it uses these fields.
 */
package com.talvivia.android.solocleaner.boost.view.impl;

import com.talvivia.android.solocleaner.boost.presenter.BoostPresenter;
import com.talvivia.android.solocleaner.boost.utils.BoostHelper;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.utils.NumberAnimator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoostActivityMembersInjector implements MembersInjector<BoostActivity> {
    private final Provider<BasePresenter<BoostPresenter>> presenterProvider;
    private final Provider<BoostHelper> boostHelperProvider;
    private final Provider<NumberAnimator> numberAnimatorProvider;

    public BoostActivityMembersInjector(Provider<BasePresenter<BoostPresenter>> presenterProvider,
                                        Provider<BoostHelper> boostHelperProvider,
                                        Provider<NumberAnimator> numberAnimatorProvider) {
        // assert runs only when assertions are enabled; otherwise a null provider is accepted here
        // and fails later at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert boostHelperProvider != null;
        this.boostHelperProvider = boostHelperProvider;
        assert numberAnimatorProvider != null;
        this.numberAnimatorProvider = numberAnimatorProvider;
    }

    public static MembersInjector<BoostActivity> create(Provider<BasePresenter<BoostPresenter>> presenterProvider,
                                                        Provider<BoostHelper> boostHelperProvider,
                                                        Provider<NumberAnimator> numberAnimatorProvider) {
        return new BoostActivityMembersInjector(presenterProvider, boostHelperProvider, numberAnimatorProvider);
    }

    @Override
    public void injectMembers(BoostActivity instance) {
        if (instance == null) {
            // Failing before any field is written means nothing is left half-injected for a null
            // instance.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in this order, so if a later provider throws, the earlier fields keep
        // their new values.
        instance.presenter = presenterProvider.get();
        instance.boostHelper = boostHelperProvider.get();
        instance.numberAnimator = numberAnimatorProvider.get();
    }
}
