/*
 * Builds a component that injects SplashFirstFragment with a presenter provider backed by
 * SplashFirstModule. inject turns the module's providePresenter into that provider and passes it
 * to SplashFirstFragmentMembersInjector, which fills the fragment's members. The module must be
 * set on the builder before build.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.impl.SplashFirstFragment;
import com.talvivia.android.solocleaner.main.view.impl.SplashFirstFragmentMembersInjector;

/**
 * Injects SplashFirstFragment; hand-written in the shape of Dagger's generated component.
 */
public final class SplashFirstComponent {
    private final SplashFirstModule splashFirstModule;

    private SplashFirstComponent(Builder builder) {
        this.splashFirstModule = builder.splashFirstModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SplashFirstFragment target) {
        // The bound method reference checks the module right here, so a module that was never set
        // makes inject throw NullPointerException; each provider call creates a new BasePresenter
        // for the page.
        SplashFirstFragmentMembersInjector.create(splashFirstModule::providePresenter).injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private SplashFirstModule splashFirstModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder splashFirstModule(SplashFirstModule splashFirstModule) {
            this.splashFirstModule = splashFirstModule;
            return this;
        }

        public SplashFirstComponent build() {
            return new SplashFirstComponent(this);
        }
    }
}
