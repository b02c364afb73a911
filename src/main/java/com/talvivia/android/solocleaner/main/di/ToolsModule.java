/*
 * Supplies a plain BasePresenter typed to ToolsView, since the Tools page needs no presenter
 * logic; each call returns a new one.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.main.contract.ToolsView;

public class ToolsModule {

    public BasePresenter<ToolsView> providePresenter() {
        return new BasePresenter<>();
    }
}
