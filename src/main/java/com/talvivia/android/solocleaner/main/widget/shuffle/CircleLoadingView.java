/*
 * Draws a white ring that grows clockwise from the top while a value animator runs from 0 to 360
 * degrees over two seconds. startLoading builds a fresh animator each time, and release silences
 * and drops it. stopLoading changes only what the end callback reports, not the drawing.
 */
package com.talvivia.android.solocleaner.main.widget.shuffle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills once while something loads. When the fill ends the listener hears
 * onLoadingEnd(true), or onLoadingEnd(false) if the loading was marked stopped meanwhile.
 */
public class CircleLoadingView extends View {

    public interface LoadingListener {
        void onLoadingEnd(boolean isAnimationEnd);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private LoadingListener listener;
    /**
     * Read only when the fill ends; startLoading clears it, so a stop mark set before the start
     * has no effect.
     */
    private boolean stopLoading;
    /**
     * Degrees of arc drawn. The value stays at its last setting after the animator ends or is
     * cancelled, so a finished ring stays full.
     */
    private float sweep;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnCircleLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setIsStopLoading(boolean stopLoading) {
        this.stopLoading = stopLoading;
    }

    public void startLoading() {
        // Releasing first means a restart drops the old animator without its end callback firing.
        release();
        stopLoading = false;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onLoadingEnd(!stopLoading);
                }
            }
        });
        animator.start();
    }

    /** Stops the ring without telling the listener. */
    public void release() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel reports onAnimationEnd, which
            // would otherwise reach the listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The oval is inset by the full stroke width. At density 2 the stroke is 12 px, so in a
        // 200 px square view the arc is drawn in the box from 12 to 188, starting at -90 degrees,
        // the top.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
