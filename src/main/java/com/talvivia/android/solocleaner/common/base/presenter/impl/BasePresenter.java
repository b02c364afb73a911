/*
 * Both lifecycle hooks do nothing here, so a presenter overrides only the ones it needs.
 */
package com.talvivia.android.solocleaner.common.base.presenter.impl;

/**
 * Base of the screens' presenters; T names what the presenter serves. The base screens call
 * onCreate once they hold the presenter and onDestroy when they go.
 */
public class BasePresenter<T> {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
