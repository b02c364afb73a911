package com.talvivia.android.solocleaner.main.presenter;

import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;

/**
 * Presenter of the policy page; the page does its work itself.
 */
public class PolicyPresenter extends BasePresenter<PolicyPresenter> {
}
