/*
 * Injects ShuffleActivity with a presenter provider that builds a ShufflePresenter from
 * ShuffleModule and the activity held by ActivityModule. Unlike the other page components, this
 * one keeps both modules, and both must be set on the builder before the provider is used.
 */
package com.talvivia.android.solocleaner.main.di;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.main.view.ShuffleView;
import com.talvivia.android.solocleaner.main.view.impl.ShuffleActivity;
import com.talvivia.android.solocleaner.main.view.impl.ShuffleActivityMembersInjector;

/**
 * Injects ShuffleActivity; hand-written in the shape of Dagger's generated component.
 */
public final class ShuffleComponent {
    private final ActivityModule activityModule;
    private final ShuffleModule shuffleModule;

    private ShuffleComponent(Builder builder) {
        this.activityModule = builder.activityModule;
        this.shuffleModule = builder.shuffleModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ShuffleActivity target) {
        // The lambda reads both modules only when the provider is called, so a module that was
        // never set fails then, not during inject; the activity that ActivityModule gives must
        // implement ShuffleView, or the cast throws ClassCastException.
        ShuffleActivityMembersInjector.create(() -> shuffleModule.providePresenter((ShuffleView) activityModule.provideActivity()))
                .injectMembers(target);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private ShuffleModule shuffleModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder shuffleModule(ShuffleModule shuffleModule) {
            this.shuffleModule = shuffleModule;
            return this;
        }

        public ShuffleComponent build() {
            return new ShuffleComponent(this);
        }
    }
}
