/*
 * Supplies a new PolicyPresenter on every call, typed as a BasePresenter of PolicyPresenter.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.PolicyPresenter;

public class PolicyModule {

    public BasePresenter<PolicyPresenter> providePresenter() {
        return new PolicyPresenter();
    }
}
