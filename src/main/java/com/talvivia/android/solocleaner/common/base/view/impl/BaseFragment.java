/*
 * Gives each page the shared lifecycle. onCreate injects, starts the presenter and registers on
 * EventBus; onCreateView inflates and binds; onDestroyView unbinds; onDestroy unregisters and
 * stops the presenter. The registration outlives the view, so events can arrive between
 * onDestroyView and onDestroy while no bound views exist.
 */
package com.talvivia.android.solocleaner.common.base.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base page: runs the page's component, inflates and binds its layout, and receives the String
 * events posted on the default EventBus while it lives.
 */
public abstract class BaseFragment<P, V> extends Fragment {
    protected BasePresenter<P> presenter;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is set by this point, because a fragment is attached before onCreate.
        inject(new ActivityModule(getActivity()));
        presenter = getPresenter();
        presenter.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be torn down and rebuilt while the page lives, so the bindings are released
        // with each view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    /**
     * Gives every page a subscriber method, which EventBus needs before it accepts a registration.
     */
    @Subscribe
    public void onEvent(String event) {
    }

    protected abstract int getLayoutId();

    protected abstract void inject(ActivityModule activityModule);

    protected abstract BasePresenter<P> getPresenter();
}
