/*
 * Supplies a new MainPresenter on every call, typed as a BasePresenter of MainPresenter.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.MainPresenter;

public class MainFragmentModule {

    public BasePresenter<MainPresenter> providePresenter() {
        return new MainPresenter();
    }
}
