/*
 * A plain factory: each provide call returns a new instance, so two injections through
 * BoostComponent never share a presenter, helper or animator. The presenter is handed out typed as
 * BasePresenter<BoostPresenter>, which matches the injector's provider type.
 */
package com.talvivia.android.solocleaner.boost.di;

import com.talvivia.android.solocleaner.boost.presenter.BoostPresenter;
import com.talvivia.android.solocleaner.boost.utils.BoostHelper;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.utils.NumberAnimator;

public class BoostModule {

    public BasePresenter<BoostPresenter> providePresenter() {
        return new BoostPresenter();
    }

    public BoostHelper provideBoostHelper() {
        return new BoostHelper();
    }

    public NumberAnimator provideNumberAnimator() {
        return new NumberAnimator();
    }
}
