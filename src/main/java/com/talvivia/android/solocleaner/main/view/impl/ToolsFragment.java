/*
 * Shows the tools page of HomeActivity. Four entries open the junk cleaner, CPU cooler, battery
 * saver and game booster, each tracked first, and a native ad loads into a bound container. The ad
 * loads when the page is visible and has none yet; this is checked in both setUserVisibleHint and
 * onViewCreated because either may come first. It also loads on a SHOW_AD_VIEW event, which
 * replaces any current ad. onDestroyView destroys and clears the ad so a recreated view loads a
 * fresh one.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.lib.ads.SoloAdListener;
import com.talvivia.android.lib.ads.SoloNativeAd;
import com.talvivia.android.solocleaner.battery.view.impl.BatterySaverActivity;
import com.talvivia.android.solocleaner.boost.view.impl.GameBoostActivity;
import com.talvivia.android.solocleaner.clean.view.impl.ScanActivity;
import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseFragment;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.common.utils.ads.NativeAdFactory;
import com.talvivia.android.solocleaner.common.utils.PermissionUtils;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.common.utils.RateUtils;
import com.talvivia.android.solocleaner.cpu.view.impl.CpuTempActivity;
import com.talvivia.android.solocleaner.main.di.ToolsComponent;
import com.talvivia.android.solocleaner.main.di.ToolsModule;
import com.talvivia.android.solocleaner.main.contract.ToolsView;
import com.thunder.clean.security.boost.R;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Tools Fragment
 */
public final class ToolsFragment extends BaseFragment<ToolsView, Object> {
    @Inject
    BasePresenter<ToolsView> presenter;

    @BindView(R.id.tools_fragment_ad_item_container)
    RelativeLayout mToolsFragmentAdItemContainer;

    /**
     * Cast in onAttach, so the host must be a HomeActivity; every launch and the ad factory use
     * it.
     */
    private HomeActivity activity;
    private SoloNativeAd nativeAd;
    /**
     * Unsubscribed in onDestroyView when set.
     */
    private Subscription subscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page marked visible before its view existed loads its ad now.
        if (getUserVisibleHint() && nativeAd == null) {
            loadNativeAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (HomeActivity) activity;
    }

    private void showAdView() {
        // Calls loadNativeAd without the visibility and null checks, so an existing ad is
        // destroyed and replaced.
        loadNativeAd();
    }

    private void loadNativeAd() {
        // The ad is shown only after it loads, into the bound container. On failure the container
        // is left as it is. Without a view there is no container, so nothing loads; an ad loaded
        // before is destroyed before the new one replaces it.
        if (getView() == null) {
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // NativeAdFactory builds the ad for this activity from the R.array.drawer resource; load
        // runs last, after the listener is in place.
        nativeAd = NativeAdFactory.create(activity, R.array.drawer);

        nativeAd.setSoloAdListener(new SoloAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Inflates tools_fragment_native_ad_card into the container bound by Butter Knife.
                nativeAd.show(R.layout.tools_fragment_native_ad_card, mToolsFragmentAdItemContainer);
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AnalyticsTracker.track("click_splash_ad");
            }
        });
        nativeAd.load();
    }

    @Override
    protected void inject(ActivityModule activityModule) {
        // Builds the component from the activity module and a new ToolsModule, then injects
        // presenter.
        ToolsComponent.builder().activityModule(activityModule)
                .toolsModule(new ToolsModule()).build()
                .inject(this);
    }

    @Override
    protected BasePresenter<ToolsView> getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onEvent(String event) {
        // Only SHOW_AD_VIEW is handled here; every event, handled or not, is then passed to super.
        switch (event) {
            case "SHOW_AD_VIEW":
                showAdView();
                break;
            default:
                break;
        }
        super.onEvent(event);
    }

    /**
     * Each entry tracks an analytics event before it launches; the cleaner also needs storage
     * permission first.
     */
    @OnClick(R.id.tools_clean_ll)
    public void jumpCleaner() {
        AnalyticsTracker.track("click_home_junk");
        PermissionUtils.checkStoragePermission(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                AnalyticsTracker.track("click_junkclean_allow");
                ScanActivity.launch(activity);
            }

            @Override
            public void onDenied() {
                AnalyticsTracker.track("click_junkclean_deny");
                // The flag defaults to true, so the first denial skips the guide dialog and then
                // stores false; every later denial reads false and shows the permission guide.
                if(!PrefsHelper.getInstance().getBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", true)){
                    RateUtils.showPermissionGuideDialog(activity);
                }
                PrefsHelper.getInstance().putBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", false);
            }
        });
    }

    @OnClick(R.id.tools_cpu_ll)
    public void jumpCpu() {
        AnalyticsTracker.track("click_CPUcooler");
        CpuTempActivity.launch(activity);
    }

    @OnClick(R.id.tools_battery_ll)
    public void jumpBattery() {
        AnalyticsTracker.track("click_home_batterysaver");
        BatterySaverActivity.launch(activity);
    }

    @OnClick(R.id.tools_game_ll)
    public void jumpToGameBooster() {
        AnalyticsTracker.track("click_chouti_gameboost");
        GameBoostActivity.launch(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying and nulling the ad lets the visibility checks load a new one when the view is
        // recreated.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it. An ad loads only when the fragment is
        // visible and holds no ad, so repeated visibility changes do not stack requests. Before
        // the view exists, onViewCreated loads it instead.
        if (getUserVisibleHint() && nativeAd == null) {
            loadNativeAd();
        }
    }
}
