package com.talvivia.android.solocleaner.main.presenter;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;

/**
 * Presenter of the home page; the page does its work itself.
 */
public class MainPresenter extends BasePresenter<MainPresenter> {
}
