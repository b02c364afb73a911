/*
 * Drives the home screen. Once the view exists, it counts app starts, resetting the count when the
 * stored install time changes. It then binds the RAM ring, the feature tiles and the font, and
 * starts the looping ring and arrow animations. updateRamView recolours the ring from the
 * used-memory percentage when a refresh event arrives. onStart may show a rating dialog after a
 * boost, reading the start count that onViewCreated keeps. homeActivity must be set by onAttach
 * before any of this runs, and onDestroy stops the shared task manager and both animators.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.talvivia.android.solocleaner.applock.view.impl.ApplockActivity;
import com.talvivia.android.solocleaner.apps.view.impl.AppsActivity;
import com.talvivia.android.solocleaner.battery.view.impl.BatterySaverActivity;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.boost.view.impl.GameBoostActivity;
import com.talvivia.android.solocleaner.clean.view.impl.ScanActivity;
import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseFragment;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.common.utils.AppUtils;
import com.talvivia.android.solocleaner.common.utils.MemoryUtils;
import com.talvivia.android.solocleaner.common.utils.PermissionUtils;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.common.utils.RateUtils;
import com.talvivia.android.solocleaner.common.utils.TaskManager;
import com.talvivia.android.solocleaner.cpu.view.impl.CpuTempActivity;
import com.talvivia.android.solocleaner.main.di.MainComponent;
import com.talvivia.android.solocleaner.main.di.MainFragmentModule;
import com.talvivia.android.solocleaner.main.presenter.MainPresenter;
import com.talvivia.android.solocleaner.main.view.MainView;
import com.talvivia.android.solocleaner.main.widget.ThunderCircle;
import com.talvivia.android.solocleaner.notify.view.impl.NotifySettingsActivity;
import com.talvivia.android.solocleaner.storage.view.impl.DuplicatePicsActivity;
import com.talvivia.android.solocleaner.storage.view.impl.StorageActivity;
import com.talvivia.android.solocleaner.wifi.view.impl.WifiActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.thunder.clean.security.boost.R;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public final class MainFragment
        extends BaseFragment<MainPresenter, MainView>
        implements MainView {

    /**
     * Set in onAttach; the host must be a HomeActivity or the cast throws. Most methods use it as
     * their context.
     */
    private HomeActivity homeActivity;
    private TextView ramTextView;
    public static int sInstanceCount = 0;
    View circleBgView;
    private View circleCenterView;
    ThunderCircle thunderCircle;
    /**
     * Kept as fields so a later call to startCircleAnimations or onDestroy can stop the running
     * animators.
     */
    AnimatorSet rotateAnimatorSet;
    ObjectAnimator upArrowAnimator;
    ImageView upArrowView;

    /**
     * Filled by inject(); getPresenter hands it to the base class.
     */
    @Inject
    BasePresenter<MainPresenter> presenterProvider;

    @Override
    public Activity getViewActivity() {
        return super.getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The start counter runs here because updateAppStartInfo finishes by calling initViews,
        // which needs the created view.
        updateAppStartInfo();
    }

    /**
     * Keeps KEY_APP_START_TIMES as the number of launches since the value from
     * AppUtils.getAppLastInstallTime last changed. When the stored time differs, the count and the
     * dislike flag are reset first; then the count is incremented and saved. Example: on the first
     * launch the stored value is -1, so the count is reset to 0 and saved as 1; the next launch
     * saves 2.
     */
    private void updateAppStartInfo() {
        PackageManager pm = homeActivity.getPackageManager();
        Long lastTime = AppUtils.getAppLastInstallTime(pm, homeActivity.getPackageName());
        if (PrefsHelper.getInstance().getLong("KEY_LAST_UPDATE_TIME", -1L) != lastTime) {
            PrefsHelper.getInstance().putLong("KEY_LAST_UPDATE_TIME", AppUtils.getAppLastInstallTime(pm, homeActivity.getPackageName()));

            PrefsHelper.getInstance().putInt("KEY_APP_START_TIMES", 0);
            PrefsHelper.getInstance().putBoolean("KEY_RATING_BAR_RATED_DISLOVE", false);
        }

        // Start times
        int startTimes = PrefsHelper.getInstance().getInt("KEY_APP_START_TIMES", 0);
        PrefsHelper.getInstance().putInt("KEY_APP_START_TIMES", ++startTimes);

        // Views are bound only here, so updateRamView and the tile listeners work only after this
        // call.
        initViews();
    }

    /**
     * Shows the rate dialog at most once per boost. The KEY_BOOST_EXCUTED flag is cleared before
     * any other check, so a launch count below 2, an earlier rating or a dislike skips the prompt
     * for that boost for good. Example: flag set and count 1 clears the flag and returns with no
     * dialog.
     */
    private void checkRatingPrompt() {
        if (PrefsHelper.getInstance().getBoolean("KEY_BOOST_EXCUTED", false)) {
            PrefsHelper.getInstance().putBoolean("KEY_BOOST_EXCUTED", false);

            //提示次数
            int times = PrefsHelper.getInstance().getInt("KEY_APP_START_TIMES", 0);
            if (times < 2) {
                // 启动至少两次才提醒
                return;
            }

            // 打分
            if (!PrefsHelper.getInstance().getBoolean("KEY_RATING_BAR_HAS_RATED", false)
                    && !PrefsHelper.getInstance().getBoolean("KEY_RATING_BAR_RATED_DISLOVE", false)) {
                PrefsHelper.getInstance().setRatePromptShown(true);
                RateUtils.showRateDialog(homeActivity);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // When the flag is set, sends the user to the home screen, then clears the flag so a later
        // destroy does not repeat it.
        if (PrefsHelper.getInstance().getBoolean("KEY_IS_DEEP_CLEAN_OR_BOOST", false)) {
            AppUtils.goHome(homeActivity);
            PrefsHelper.getInstance().putBoolean("KEY_IS_DEEP_CLEAN_OR_BOOST", false);
        }

        // Stops the shared TaskManager that initViews scheduled the refresh task on; cancelAll
        // runs before release.
        TaskManager.getInstance().cancelAll();
        TaskManager.getInstance().release();

        // Listeners are removed first so that ending the animators fires none of them; end() then
        // cancel() leaves each one stopped.
        if (null != rotateAnimatorSet) {
            rotateAnimatorSet.removeAllListeners();
            rotateAnimatorSet.end();
            rotateAnimatorSet.cancel();
        }

        if (null != upArrowAnimator) {
            upArrowAnimator.removeAllListeners();
            upArrowAnimator.end();
            upArrowAnimator.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rating check runs on every start; any exception is reported to the crash reporter
        // instead of stopping the fragment from starting.
        try {
            checkRatingPrompt();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void inject(ActivityModule activityModule) {
        // Builds the DI component with a new MainFragmentModule and injects presenterProvider into
        // this fragment.
        MainComponent.builder()
                .activityModule(activityModule)
                .mainFragmentModule(new MainFragmentModule())
                .build()
                .inject(this);
    }

    @Override
    protected BasePresenter<MainPresenter> getPresenter() {
        return presenterProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_main_activity;
    }

    @Subscribe
    @Override
    public void onEvent(String method) {
        // Receives string events from the event bus. Only REFRESH_MAIN_DATA_EVENT is handled, and
        // only when PrefsHelper.shouldRefreshMainData allows it; any other string is ignored.
        if ("REFRESH_MAIN_DATA_EVENT".equals(method)) {
            if (PrefsHelper.getInstance().shouldRefreshMainData()) {
                updateRamView();
            }
        }
    }

    private void initViews() {
        // getView() is non-null here because this runs from onViewCreated through
        // updateAppStartInfo.
        View view = getView();
        ramTextView = (TextView) view.findViewById(R.id.main_fragment_text_ram_tv);
        circleBgView = view.findViewById(R.id.change_circle_view);
        circleCenterView = view.findViewById(R.id.change_center_circle);
        thunderCircle = (ThunderCircle) view.findViewById(R.id.change_thunder_circle);
        upArrowView = (ImageView) view.findViewById(R.id.up_iv);

        // Posting defers the animations to the view's message queue, so they start after this
        // method returns.
        thunderCircle.post(() -> startCircleAnimations());
        // The thin font is loaded from assets on every call and applied to the percentage text
        // only.
        Typeface fontHeeboThin = Typeface.createFromAsset(homeActivity.getAssets(), "HeeboThin.ttf");
        ramTextView.setTypeface(fontHeeboThin);

        // 部分功能点击
        view.findViewById(R.id.main_wifi).setOnClickListener(clickListener);
        view.findViewById(R.id.main_battery_layout).setOnClickListener(clickListener);
        view.findViewById(R.id.main_clean_layout).setOnClickListener(clickListener);
        view.findViewById(R.id.main_cpu_layout).setOnClickListener(clickListener);
        view.findViewById(R.id.main_boost_rl).setOnClickListener(clickListener);

        // Draws the ring now and keeps it current until the fragment goes.
        TaskManager.getInstance().schedule(MainFragmentRefreshTask.create(this), 2000);

    }

    // 圆圈旋转与上箭头浮动动画
    private void startCircleAnimations() {
        // A recreated view starts new animators, so the ones that turned the old view stop first.
        if (null != rotateAnimatorSet) {
            rotateAnimatorSet.cancel();
        }
        if (null != upArrowAnimator) {
            upArrowAnimator.cancel();
        }
        // AnimatorSet.setDuration applies to every child, so the 7000 ms given for thunderCircle
        // becomes 6000 ms. Both rings turn once every 6 s, in opposite directions.
        rotateAnimatorSet = new AnimatorSet();
        ObjectAnimator circleAnimator = createRotationAnimator(circleBgView, 0f, 360f, 6000);
        ObjectAnimator thunderAnimator = createRotationAnimator(thunderCircle, 0f, -360f, 7000);
        rotateAnimatorSet.playTogether(circleAnimator, thunderAnimator);
        rotateAnimatorSet.setDuration(6000);
        rotateAnimatorSet.start();
        // The arrow animator runs on its own rather than in the set, so it keeps its own 1000 ms
        // duration.
        upArrowAnimator = createTranslateAnimator(upArrowView);
        upArrowAnimator.start();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must happen before onViewCreated, which reads homeActivity; a host that is not a
        // HomeActivity throws ClassCastException here.
        this.homeActivity = (HomeActivity) activity;
    }

    /**
     * Shared by the five feature tiles bound in initViews; each case logs an analytics event, then
     * opens its screen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 主界面Wifi按钮
                case R.id.main_wifi:
                    AnalyticsTracker.track("click_chouti_networkboost");
                    WifiActivity.launch(homeActivity);
                    break;
                // 主界面电池按钮
                case R.id.main_battery_layout:
                    AnalyticsTracker.track("click_home_batterysaver");
                    BatterySaverActivity.launch(homeActivity);
                    break;

                case R.id.main_clean_layout:
                    AnalyticsTracker.track("click_home_junk");
                    // The junk scan needs storage permission; it opens only from onGranted.
                    PermissionUtils.checkStoragePermission(homeActivity, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            AnalyticsTracker.track("click_junkclean_allow");
                            ScanActivity.launch(homeActivity);
                        }

                        @Override
                        public void onDenied() {
                            AnalyticsTracker.track("click_junkclean_deny");

                            // 显示次数>1次才弹
                            if (!PrefsHelper.getInstance().getBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", true)) {
                                RateUtils.showPermissionGuideDialog(homeActivity);
                            }

                            // Written after the check, so the first denial only arms the guide
                            // dialog and every later denial shows it. The key is shared with
                            // jumpToDuplicatePhotos and openStorageManager, so a denial in any of
                            // them counts.
                            PrefsHelper.getInstance().putBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", false);

                        }
                    });

                    break;
                case R.id.main_cpu_layout:
                    AnalyticsTracker.track("click_CPUcooler");
                    CpuTempActivity.launch(homeActivity);
                    break;
                case R.id.main_boost_rl:
                    AnalyticsTracker.track("click_home_boost");
                    BoostActivity.launch(homeActivity);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void updateRamView() {
        // Before initViews the views are null; the NullPointerException is caught and reported, so
        // an early call leaves the screen unchanged.
        try {
            int ramPercent = MemoryUtils.getUsedMemoryPercent(homeActivity);
            ramTextView.setText(String.valueOf(ramPercent));

            // Three bands pick the ring colours and the thunderCircle index: 80 and up is red (2),
            // 75 to 79 is yellow (1), below 75 is blue (0). Example: 77 fails the first test and
            // passes the second, so the ring turns yellow.
            if (ramPercent >= 80) {
                circleBgView.setBackgroundResource(R.mipmap.main_circle_bg_red);
                circleCenterView.setBackgroundResource(R.mipmap.main_circle_center_red);
                thunderCircle.setIndex(2);
            } else if (ramPercent >= 75) {
                circleBgView.setBackgroundResource(R.mipmap.main_circle_bg_yellow);
                circleCenterView.setBackgroundResource(R.mipmap.main_circle_center_yellow);
                thunderCircle.setIndex(1);
            } else {
                circleBgView.setBackgroundResource(R.mipmap.main_circle_bg_blue);
                circleCenterView.setBackgroundResource(R.mipmap.main_circle_center_blue);
                thunderCircle.setIndex(0);
            }
        } catch (NullPointerException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 创作旋转动画
     */
    public static ObjectAnimator createRotationAnimator(final View view, float from,
                                                        float to, int duration) {
        // Linear interpolation keeps the speed constant, so each restart joins smoothly; a repeat
        // count of -1 is ValueAnimator.INFINITE, so it runs until cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        //无限
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);

        return animator;
    }

    /**
     * 创建Y轴位移动画
     */
    public static ObjectAnimator createTranslateAnimator(final View view) {
        // Moves the view up 20 px over 1000 ms and, with REVERSE, back down over the next 1000 ms,
        // without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f);
        animator.setDuration(1000);
        //无限
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // The listener captures the view and makes it visible when the animation starts, whatever
        // visibility it had before.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });

        return animator;
    }

    /**
     * 跳转游戏booster
     */
    @OnClick(R.id.bottom_game_ll)
    public void jumpToGameBooster() {
        // Wired to bottom_game_ll by MainFragment_ViewBinding, like the other bottom shortcuts
        // below.
        AnalyticsTracker.track("click_chouti_gameboost");
        GameBoostActivity.launch(getActivity());
    }

    /**
     * 跳转通知清理
     */
    @OnClick(R.id.bottom_notice)
    public void jumpNotificationCleaner() {
        AnalyticsTracker.track("click_desk_noti");
        NotifySettingsActivity.launch(getActivity(), false, false);
    }

    /**
     * 跳转应用锁
     */
    @OnClick(R.id.bottom_applock)
    public void jumpAppLock() {
        AnalyticsTracker.track("click_home_applock");
        ApplockActivity.launch(homeActivity);
    }

    /**
     * 跳转相似照片
     */
    @OnClick(R.id.bottom_pic_ll)
    public void jumpToDuplicatePhotos() {
        AnalyticsTracker.track("click_chouti_duplicate_photos");
        // Same permission pattern as the junk scan but with no analytics on the result; the guide
        // dialog waits for the second denial.
        PermissionUtils.checkStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                DuplicatePicsActivity.launch(getActivity());
            }

            @Override
            public void onDenied() {
                // 显示次数>1次才弹
                if (!PrefsHelper.getInstance().getBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", true)) {
                    RateUtils.showPermissionGuideDialog(getActivity());
                }

                PrefsHelper.getInstance().putBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", false);
            }
        });
    }

    /**
     * 跳转到存储空间
     */
    @OnClick(R.id.bottom_storage_ll)
    public void jumpToStorageManager() {
        // Delegates so the tracking and the permission check live in one method.
        openStorageManager();
    }

    /**
     * 跳转到应用管理
     */
    @OnClick(R.id.bottom_app_manager_ll)
    public void jumpToAppMamager() {
        AnalyticsTracker.track("click_home_appmanager");
        AppsActivity.launch(getActivity());
    }

    /**
     * Logs the tap, then opens StorageActivity only once storage permission is granted; a denial
     * follows the shared first-time key rule.
     */
    private void openStorageManager() {
        AnalyticsTracker.track("click_home_storge");
        PermissionUtils.checkStoragePermission(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                StorageActivity.launch(getActivity());
            }

            @Override
            public void onDenied() {
                // 显示次数>1次才弹
                if (!PrefsHelper.getInstance().getBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", true)) {
                    RateUtils.showPermissionGuideDialog(getActivity());
                }

                PrefsHelper.getInstance().putBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", false);
            }
        });
    }


}
