/*
 * Shows the first splash page. Once the view exists, it sets up shared helpers, underlines the
 * policy link, and slides the info panel and button row up from below the screen. onAttach stores
 * the activity before onViewCreated runs, and both setupViews and the animations read it. The Go
 * button opens the boost screen and finishes the activity, while the policy link opens the policy
 * page. onDestroy stops both slide animators and any Animation fields that are set.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.solocleaner.SoloCleanApplication;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseFragment;
import com.talvivia.android.solocleaner.common.utils.ApplicationUtils;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.common.utils.StatusBarUtils;
import com.talvivia.android.solocleaner.main.di.SplashFirstComponent;
import com.talvivia.android.solocleaner.main.di.SplashFirstModule;
import com.talvivia.android.solocleaner.main.contract.SplashFirstView;
import com.talvivia.android.solocleaner.main.widget.CircleProgressView;
import com.thunder.clean.security.boost.R;

import javax.inject.Inject;

/**
 * 首页面
 */

public final class SplashFirstFragment extends BaseFragment<SplashFirstView, Object> {
    @BindView(R.id.splash_info_pr)
    PercentRelativeLayout mSplashInfoPr;
    @BindView(R.id.splash_btn_ll)
    LinearLayout mSplashBtnLl;
    @BindView(R.id.main_splash_policy)
    TextView mPolicyTxt;
    @BindView(R.id.splash_circle_view)
    CircleProgressView mSplashCircleView;
    @BindView(R.id.splash_img)
    ImageView mSplashImg;

    /**
     * Filled by inject; getPresenter returns it to the base fragment.
     */
    @Inject
    BasePresenter<SplashFirstView> presenter;

    private ObjectAnimator infoAnimator;
    private ObjectAnimator buttonAnimator;

    /**
     * Set in onAttach; every setup step and click handler uses it, so they assume the fragment is
     * attached.
     */
    private Activity activity;

    private Animation introAnimation;
    private Animation outroAnimation;
    private Animation pulseAnimation;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initAnimations();
    }

    private void setupViews() {
        ApplicationUtils.init(SoloCleanApplication.getInstance());
        StatusBarUtils.setup(activity);
        PrefsHelper.getInstance().refresh();
        PrefsHelper.getInstance().init(activity);
        String title = getString(R.string.main_drawer_policy);
        SpannableString content = new SpannableString(title);
        // The underline covers the whole title, from index 0 to its length; for a 14-character
        // title that is the range [0, 14).
        content.setSpan(new UnderlineSpan(), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mPolicyTxt.setText(content);
    }

    @Override
    protected void inject(ActivityModule activityModule) {
        // Builds the component from the given activity module and a new SplashFirstModule, then
        // injects this fragment's @Inject fields, which fills presenter.
        SplashFirstComponent.builder().activityModule(activityModule).splashFirstModule(new SplashFirstModule()).build().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected BasePresenter<SplashFirstView> getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_first;
    }

    private void initAnimations() {
        startSplashAnimations();
    }

    private void startSplashAnimations() {
        //get screen height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // heightPixels is the display height in pixels; starting translationY there pushes each
        // view a full screen height down, out of sight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;

        // The end value is whatever getY() returns here, read once before the animation starts;
        // OvershootInterpolator(0.5f) carries the panel slightly past it and back over 900 ms.
        infoAnimator =
                createSlideAnimator(mSplashInfoPr,
                        900, //duration
                        screenHeight,  //from y
                        mSplashInfoPr.getY()); //to y
        infoAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        infoAnimator.start();

        buttonAnimator =
                createSlideAnimator(mSplashBtnLl,
                        900,  //duration
                        screenHeight, //from y
                        mSplashBtnLl.getY()); //to y
        // Uses the same 900 ms slide as the info panel, plus a 150 ms start delay so the button
        // row arrives just after it; its visibility changes only when the delay ends.
        buttonAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        //delay a little
        buttonAnimator.setStartDelay(150);
        buttonAnimator.start();
    }

    @OnClick(R.id.main_splash_btn)
    public void onClickGo() {
        // One event is tracked before BoostActivity.launch and one after it; finish then closes
        // the splash activity so back navigation does not return to it.
        AnalyticsTracker.track("click_firstpage_gobutton");
        BoostActivity.launch(activity);
        AnalyticsTracker.track("click_splash_starttoboost");
        activity.finish();
    }

    @OnClick(R.id.main_splash_policy)
    public void onClickPolicy() {
        PolicyActivity.launch(activity);
    }

    /**
     * Slides translationY from one value to the other. The view is made visible only when the
     * animator actually starts, so the view keeps whatever visibility it had during a start delay.
     */
    public ObjectAnimator createSlideAnimator(final View view, int duration, float from, float to) {
        // Both ends are given explicitly, so the view's current translationY is ignored when the
        // animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });

        return animator;
    }

    private void cancelAnimator(ObjectAnimator animator) {
        // Listeners are removed before cancel and end so that neither call reaches the visibility
        // listener added in createSlideAnimator; a null animator is skipped.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator.end();
        }
    }

    private void cancelAnimation(Animation animation) {
        // Null-guarded, so any of the three Animation fields may be unset when onDestroy runs.
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(infoAnimator);
        cancelAnimator(buttonAnimator);

        cancelAnimation(introAnimation);
        cancelAnimation(outroAnimation);
        cancelAnimation(pulseAnimation);
    }

}
