/*
 * Builds a component that injects PolicyActivity with a presenter provider backed by PolicyModule.
 * inject turns the module's providePresenter into that provider and passes it to
 * PolicyActivityMembersInjector, which fills the activity's members. The module must be set on the
 * builder before build.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.impl.PolicyActivity;
import com.talvivia.android.solocleaner.main.view.impl.PolicyActivityMembersInjector;

/**
 * Injects PolicyActivity; hand-written in the shape of Dagger's generated component.
 */
public final class PolicyComponent {
    private final PolicyModule policyModule;

    private PolicyComponent(Builder builder) {
        this.policyModule = builder.policyModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PolicyActivity target) {
        // The bound method reference checks the module right here, so a module that was never set
        // makes inject throw NullPointerException; each provider call creates a new
        // PolicyPresenter.
        PolicyActivityMembersInjector.create(policyModule::providePresenter).injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private PolicyModule policyModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder policyModule(PolicyModule policyModule) {
            this.policyModule = policyModule;
            return this;
        }

        public PolicyComponent build() {
            return new PolicyComponent(this);
        }
    }
}
