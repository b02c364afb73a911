/*
 * Draws a white stroked arc that turns a full circle each second while animated. startAnim drives
 * angle from 0 to 360 and redraws on every frame. onDraw reads angle and scanView to place and
 * size the arc, so setScanView changes the arc's length even mid-turn. stopAnim freezes the arc at
 * its last angle rather than clearing it.
 */
package com.talvivia.android.solocleaner.boost.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A turning arc shown while apps are scanned or stopped; the scan look draws a longer arc.
 */
public class BoostAnimView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float angle;
    private boolean scanView;

    public BoostAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8dp, for example 16px at density 2, and onDraw also uses it as the inset.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setScanView(boolean scanView) {
        this.scanView = scanView;
        invalidate();
    }

    public void startAnim() {
        // Cancelling first means repeated starts never leave two animators updating angle.
        stopAnim();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The arc fits the top-left square of side min(width, height), inset by the stroke width
        // so the stroke, which is centred on the path, is not clipped. For example, a 200x300 view
        // with a 16px stroke draws between 16 and 184 on both axes.
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, angle, scanView ? 270 : 90, false, paint);
    }
}
