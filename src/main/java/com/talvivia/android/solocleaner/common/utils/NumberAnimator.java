/*
 * Drives a TextView's text with a float ValueAnimator, formatting each frame's value and recording
 * it in lastValue. The animator field holds only the latest count, so cancel reaches only that
 * one. startResultAnim works on its own: it fades and scales views to full size over half a second
 * and keeps no state here.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a TextView from one number to another. lastValue is the number shown last, so a later
 * count can go on from it.
 */
public class NumberAnimator {
    public float lastValue;
    private ValueAnimator animator;

    public void animateNumber(TextView view, Animator.AnimatorListener listener, float to,
                              long duration, long startDelay) {
        // Starts from 0, not from lastValue; use the six-argument form to continue from where a
        // count stopped.
        animateNumber(view, listener, 0, to, duration, startDelay);
    }

    /** A whole target is counted in whole numbers, any other with one decimal. */
    public void animateNumber(final TextView view, Animator.AnimatorListener listener, float from,
                              float to, long duration, long startDelay) {
        // A target of 12.0 shows whole numbers, so a frame at 11.6 reads 12, while a target of
        // 12.5 shows one decimal. Locale.US keeps the decimal point a dot on every device.
        final String format = to == Math.floor(to) ? "%.0f" : "%.1f";
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastValue = (float) animation.getAnimatedValue();
                view.setText(String.format(Locale.US, format, lastValue));
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Stops the count where it is; its listener is not told. */
    public void cancel() {
        if (animator != null) {
            // Listeners are removed first, so the cancel and end callbacks that cancel fires reach
            // no one. lastValue keeps the number reached.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /** Shows the result data, growing it and the size figure from the given scale to full. */
    public void startResultAnim(View dataLayout, View sizeView, float fromScale) {
        // The view is made visible first so the fade from alpha 0 can be seen.
        dataLayout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(dataLayout, "alpha", 0, 1),
                ObjectAnimator.ofFloat(dataLayout, "scaleX", fromScale, 1),
                ObjectAnimator.ofFloat(dataLayout, "scaleY", fromScale, 1),
                ObjectAnimator.ofFloat(sizeView, "scaleX", fromScale, 1),
                ObjectAnimator.ofFloat(sizeView, "scaleY", fromScale, 1));
        set.setDuration(500);
        set.start();
    }
}
