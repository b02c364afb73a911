/*
 * The builder collects modules and build hands them over. inject then wraps three boostModule
 * methods as providers in a BoostActivityMembersInjector, so each injection calls them afresh and
 * gets new instances.
 */
package com.talvivia.android.solocleaner.boost.di;

import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivityMembersInjector;
import com.talvivia.android.solocleaner.common.base.di.ActivityModule;

/**
 * Injects BoostActivity; hand-written in the shape of Dagger's generated component.
 */
public final class BoostComponent {
    private final BoostModule boostModule;

    private BoostComponent(Builder builder) {
        this.boostModule = builder.boostModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BoostActivity activity) {
        // The method references are bound when inject runs, so a component built without
        // boostModule throws NullPointerException here.
        BoostActivityMembersInjector.create(boostModule::providePresenter,
                boostModule::provideBoostHelper, boostModule::provideNumberAnimator)
                .injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private BoostModule boostModule;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder boostModule(BoostModule boostModule) {
            this.boostModule = boostModule;
            return this;
        }

        /**
         * build checks nothing, so a missing module only shows up at inject.
         */
        public BoostComponent build() {
            return new BoostComponent(this);
        }
    }
}
