/*
 * Supplies a new ShufflePresenter bound to the given page on every call; the presenter uses that
 * page for its context and its callbacks.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.presenter.ShufflePresenter;
import com.talvivia.android.solocleaner.main.view.ShuffleView;

public class ShuffleModule {

    public BasePresenter<ShufflePresenter> providePresenter(ShuffleView view) {
        return new ShufflePresenter(view);
    }
}
