/*
 * Shows the smart-lock guide inside SplashActivity. After the activity is created, it starts a
 * light sweep across the action text and a looping battery wave. A click either enables smart lock
 * and shows a toast or just records the close, and both then ask the activity to close the guide.
 * onDestroyView cancels whichever animations are still running.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseFragment;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.common.utils.ToastUtils;
import com.talvivia.android.solocleaner.main.di.SplashGuideComponent;
import com.talvivia.android.solocleaner.main.di.SplashGuideModule;
import com.talvivia.android.solocleaner.main.contract.SplashGuideView;
import com.talvivia.android.solocleaner.settings.utils.SmartLockHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.thunder.clean.security.boost.R;

import javax.inject.Inject;

public final class SplashScreenLockerGuideFragment extends BaseFragment<SplashGuideView, Object>
        implements View.OnClickListener {

    @BindView(R.id.splash_guide_battery)
    ImageView splashGuideBattery;

    @BindView(R.id.splash_guide_action_tv)
    TextView splashGuideActionTv;

    @BindView(R.id.splash_guide_close)
    ImageView splashCloseImg;

    @BindView(R.id.splash_guide_light)
    ImageView splashLightImg;

    @BindView(R.id.splash_guide_battery_wave)
    ImageView splashWaveImg;
    @BindView(R.id.splash_guide_battery_wave_later)
    ImageView splashWaveLaterImg;

    @Inject
    BasePresenter<SplashGuideView> presenter;

    private ObjectAnimator lightAnimator;
    private AnimatorSet waveAnimatorSet;
    /**
     * Cast in onAttach, so the host must be a SplashActivity or attaching throws
     * ClassCastException; onClick calls its closeGuide.
     */
    private SplashActivity activity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment listens to both views, and onClick tells them apart by id.
        splashGuideActionTv.setOnClickListener(this);
        splashCloseImg.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting delays the start until the view's queue runs the task after the pending layout,
        // so getWidth returns laid-out sizes rather than 0.
        splashGuideActionTv.post(new Runnable() {
            @Override
            public void run() {
                startLightAnimation();
                startWaveAnimation();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (SplashActivity) activity;
        super.onAttach(activity);
    }

    @Override
    protected void inject(ActivityModule activityModule) {
        SplashGuideComponent.builder().activityModule(activityModule).splashGuideModule(new SplashGuideModule()).build().inject(this);
    }

    @Override
    protected BasePresenter<SplashGuideView> getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_screen_locker_guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only an animator that is still running is cancelled and has its field cleared.
        if (lightAnimator != null && lightAnimator.isRunning()) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
        if (waveAnimatorSet != null && waveAnimatorSet.isRunning()) {
            waveAnimatorSet.cancel();
            waveAnimatorSet = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action text enables smart lock; the close image and any other view take the
        // else branch, and both paths end in closeGuide.
        if (v.getId() == R.id.splash_guide_action_tv) {
            AnalyticsTracker.track("click_smartlock_open");
            SmartLockHelper.enable(getContext());
            // The two strings are joined with a CRLF so the toast shows them on two lines.
            ToastUtils.show(getContext(), getResources().getString(R.string.screen_locker_opened_tips) + "\r\n"
                    + getResources().getString(R.string.screen_locker_use_tips));

        } else {
            AnalyticsTracker.track("click_smartlock_close");
        }
        activity.closeGuide();
    }

    /**
     * 开启亮光的动画
     */
    private void startLightAnimation() {
        //亮光从左边移动到按钮右边
        if (splashLightImg != null && splashGuideActionTv != null) {
            // Moves from one light-width left of the start to the action text's width to the
            // right; for example, a 60 px light over a 300 px button goes from -60 to 300, and
            // repeat count 1 plays it twice, 2000 ms in all.
            lightAnimator = ObjectAnimator.ofFloat(splashLightImg,
                    "translationX",
                    -splashLightImg.getWidth(), splashGuideActionTv.getWidth());
            lightAnimator.setDuration(1000);
            lightAnimator.setRepeatCount(1);
            lightAnimator.setRepeatMode(ObjectAnimator.RESTART);
            lightAnimator.setInterpolator(new LinearInterpolator());
            lightAnimator.start();
        } else {
            // If either view is null, nothing animates; the case is only reported to the crash
            // reporter as a caught exception.
            CrashReport.postCatchedException(new Exception("startAnimLight NullPointerException"));
        }

    }

    /**
     * 开始波浪动画
     */
    private void startWaveAnimation() {

        // Both waves move by splashWaveImg's width w: the first from 0 to w and the second from -w
        // to 0, so as one leaves the other fills its place; w = 200 gives 0→200 and -200→0.
        ObjectAnimator waveAnimator = ObjectAnimator.ofFloat(splashWaveImg,
                "translationX", 0, splashWaveImg.getWidth());

        ObjectAnimator waveAnimatorLater = ObjectAnimator.ofFloat(splashWaveLaterImg,
                "translationX", -splashWaveImg.getWidth(), 0);

        // 设置动画无限播放
        waveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        waveAnimator.setRepeatMode(ObjectAnimator.RESTART);

        waveAnimatorLater.setRepeatCount(ObjectAnimator.INFINITE);
        waveAnimatorLater.setRepeatMode(ObjectAnimator.RESTART);

        //将两个动画都放到set里，这样他们就都可以一起播放了
        waveAnimatorSet = new AnimatorSet();
        // The set's duration overrides both children's, so each pass takes 1000 ms; with INFINITE
        // repeats the set runs until onDestroyView cancels it.
        waveAnimatorSet.setDuration(1000);
        waveAnimatorSet.setInterpolator(new LinearInterpolator());
        waveAnimatorSet.playTogether(waveAnimator, waveAnimatorLater);
        waveAnimatorSet.start();
    }

}
