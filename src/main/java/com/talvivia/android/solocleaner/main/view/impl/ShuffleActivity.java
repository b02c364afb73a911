/*
 * Runs a screen with a loading ring, an ad container and a refresh button that asks the presenter
 * to reload. Two flags coordinate it: isFirstShow blocks visibility swaps until the first
 * onResume. stopRequested records that loading was stopped through onLoadingStopped, so the ring's
 * end callback then shows the ad container. onLoadingStopped, onNoInternet and onCloseRequested
 * can each close the screen, as can the ring ending before its animation finishes.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseActivity;
import com.talvivia.android.solocleaner.main.di.ShuffleComponent;
import com.talvivia.android.solocleaner.main.di.ShuffleModule;
import com.talvivia.android.solocleaner.main.presenter.ShufflePresenter;
import com.talvivia.android.solocleaner.main.view.ShuffleView;
import com.talvivia.android.solocleaner.main.widget.shuffle.CircleLoadingView;
import com.thunder.clean.security.boost.R;

import javax.inject.Inject;

public class ShuffleActivity extends BaseActivity<ShufflePresenter, ShuffleView> implements ShuffleView {

    @BindView(R.id.shuffle_ad_container)
    CardView mAdContainer;
    @BindView(R.id.shuffle_pingstart_native_layout)
    RelativeLayout mPingStartNativeLayout;
    @BindView(R.id.shuffle_loading_view)
    CircleLoadingView mLoadingView;
    @BindView(R.id.shuffle_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.shuffle_refresh_img)
    ImageView mRefreshImg;

    private boolean isFirstShow = true;
    /**
     * Set by onLoadingStopped; cleared by refresh and onNoInternet.
     */
    private boolean stopRequested;

    @Inject
    BasePresenter<ShufflePresenter> presenterProvider;

    @Override
    protected BasePresenter<ShufflePresenter> getPresenterProvider() {
        return presenterProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shuffle_activity;
    }

    @Override
    protected void injectDependencies(ActivityModule activityModule) {
        ShuffleComponent.builder()
                .activityModule(activityModule)
                .shuffleModule(new ShuffleModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ring starts and gets its end listener only when the view is bound.
        if (mLoadingView != null) {
            mLoadingView.startLoading();
            mLoadingView.setOnCircleLoadingListener(loadingListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so updateAdVisibility calls made before the first resume are
        // ignored, not queued.
        isFirstShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingView != null) {
            // Releases the ring when the activity is destroyed.
            mLoadingView.release();
        }
    }

    @OnClick(R.id.shuffle_refresh_img)
    public void refresh() {
        if (presenter != null) {
            // Clears the stop flag before asking the presenter to reload, so the next ring end
            // does not show the ad container because of the old stop.
            stopRequested = false;
            ((ShufflePresenter) presenter).refresh();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onLoadingStopped() {
        // Marks the stop and tells the ring to stop. If the activity is not already finishing, it
        // lets the presenter react and then closes the screen.
        stopRequested = true;
        mLoadingView.setIsStopLoading(true);
        if (!isFinishing()) {
            ((ShufflePresenter) presenter).handleLoadingStopped();
            finish();
        }
    }

    /**
     * Swaps the ad and the loading ring; true hides the ad and restarts the ring. Has no effect
     * while isFirstShow is true, that is before the screen first resumes.
     */
    public void updateAdVisibility(boolean isLoading) {
        if (!isFirstShow) {
            mAdContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            if (isLoading) {
                mLoadingView.startLoading();
            }
        }
    }

    /**
     * Called by the ring when it ends. After a requested stop the ad container is shown; an end
     * that is not the animation's own end closes the screen.
     */
    private CircleLoadingView.LoadingListener loadingListener = new CircleLoadingView.LoadingListener() {
        @Override
        public void onLoadingEnd(boolean isAnimationEnd) {
            if (stopRequested) {
                updateAdVisibility(false);
            }
            if (!isAnimationEnd) {
                finish();
            }
        }
    };

    @Override
    public void onNoInternet() {
        // Clears the stop flag, shows a short no-internet message and closes the screen.
        stopRequested = false;
        Toast.makeText(this, R.string.common_no_internet, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCloseRequested() {
        // Skips finish when the activity is already closing, so repeated requests do nothing.
        if (!isFinishing()) {
            finish();
        }
    }

}
