/*
 * Builds a component that injects MainFragment with a presenter provider backed by
 * MainFragmentModule. inject turns the module's providePresenter into that provider and hands it
 * to MainFragmentMembersInjector, which fills the fragment's members. The module must be set on
 * the builder before build for inject to work.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.impl.MainFragment;
import com.talvivia.android.solocleaner.main.view.impl.MainFragmentMembersInjector;

/**
 * Injects MainFragment; hand-written in the shape of Dagger's generated component.
 */
public final class MainComponent {
    private final MainFragmentModule mainFragmentModule;

    private MainComponent(Builder builder) {
        this.mainFragmentModule = builder.mainFragmentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainFragment target) {
        // The bound method reference checks the module right here, so a module that was never set
        // makes inject throw NullPointerException; each provider call creates a new MainPresenter.
        MainFragmentMembersInjector.create(mainFragmentModule::providePresenter).injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private MainFragmentModule mainFragmentModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
            this.mainFragmentModule = mainFragmentModule;
            return this;
        }

        public MainComponent build() {
            return new MainComponent(this);
        }
    }
}
