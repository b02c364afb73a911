/*
 * Supplies a plain BasePresenter typed to SplashGuideView, since that page needs no presenter
 * logic; each call returns a new one.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.SplashGuideView;

public class SplashGuideModule {

    public BasePresenter<SplashGuideView> providePresenter() {
        return new BasePresenter<>();
    }
}
