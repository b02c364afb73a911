/*
 * Supplies a plain BasePresenter typed to SplashFirstView, since that page needs no presenter
 * logic; each call returns a new one.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.SplashFirstView;

public class SplashFirstModule {

    public BasePresenter<SplashFirstView> providePresenter() {
        return new BasePresenter<>();
    }
}
