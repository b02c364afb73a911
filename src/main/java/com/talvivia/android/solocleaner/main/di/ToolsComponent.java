/*
 * Builds a component that injects ToolsFragment with a presenter provider backed by ToolsModule.
 * inject turns the module's providePresenter into that provider and passes it to
 * ToolsFragmentMembersInjector, which fills the fragment's members. The module must be set on the
 * builder before build.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.impl.ToolsFragment;
import com.talvivia.android.solocleaner.main.view.impl.ToolsFragmentMembersInjector;

/**
 * Injects ToolsFragment; hand-written in the shape of Dagger's generated component.
 */
public final class ToolsComponent {
    private final ToolsModule toolsModule;

    private ToolsComponent(Builder builder) {
        this.toolsModule = builder.toolsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ToolsFragment target) {
        // The bound method reference checks the module right here, so a module that was never set
        // makes inject throw NullPointerException; each provider call creates a new presenter.
        ToolsFragmentMembersInjector.create(toolsModule::providePresenter).injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private ToolsModule toolsModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder toolsModule(ToolsModule toolsModule) {
            this.toolsModule = toolsModule;
            return this;
        }

        public ToolsComponent build() {
            return new ToolsComponent(this);
        }
    }
}
