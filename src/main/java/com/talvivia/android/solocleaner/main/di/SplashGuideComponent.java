/*
 * Builds a component that injects SplashScreenLockerGuideFragment with a presenter provider backed
 * by SplashGuideModule. inject turns the module's providePresenter into that provider and passes
 * it to SplashScreenLockerGuideFragmentMembersInjector, which fills the fragment's members. The
 * module must be set on the builder before build.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.impl.SplashScreenLockerGuideFragment;
import com.talvivia.android.solocleaner.main.view.impl.SplashScreenLockerGuideFragmentMembersInjector;

/**
 * Injects SplashScreenLockerGuideFragment; hand-written in the shape of Dagger's generated component.
 */
public final class SplashGuideComponent {
    private final SplashGuideModule splashGuideModule;

    private SplashGuideComponent(Builder builder) {
        this.splashGuideModule = builder.splashGuideModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SplashScreenLockerGuideFragment target) {
        // The bound method reference checks the module right here, so a module that was never set
        // makes inject throw NullPointerException; each provider call creates a new BasePresenter
        // for the guide page.
        SplashScreenLockerGuideFragmentMembersInjector.create(splashGuideModule::providePresenter).injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private SplashGuideModule splashGuideModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder splashGuideModule(SplashGuideModule splashGuideModule) {
            this.splashGuideModule = splashGuideModule;
            return this;
        }

        public SplashGuideComponent build() {
            return new SplashGuideComponent(this);
        }
    }
}
