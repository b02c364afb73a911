/*
 * Draws progress as a ring of short white tick arcs inside a square view. setProgress stores a
 * capped percentage and requests a redraw, onMeasure fixes the square size and the arc bounds, and
 * onDraw converts the percentage into a tick count.
 */
package com.talvivia.android.solocleaner.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.thunder.clean.security.boost.R;

public class CircleProgressView extends View {
    private float progress = 0F;
    private float strokeWidth;
    private float startStrokeWidth;
    private Paint arcPaint;
    private RectF arcBounds;
    private int color;
    private float arcStep;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Only values above 100 are capped; a negative value is kept, makes onDraw's tick count
        // negative, and so draws nothing.
        this.progress = progress <= 100 ? progress : 100;
        invalidate();
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getResources().getDimension(R.dimen.splash_circle_stroke_width);
        startStrokeWidth = getResources().getDimension(R.dimen.splash_circle_start_stroke_width);
        color = Color.WHITE;
        arcStep = 3F;
        init(context);
    }

    private void init(Context context) {
        arcBounds = new RectF();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(color);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(startStrokeWidth);
        arcPaint.setShadowLayer(10.0f, 2.0f, 5.0f, Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One tick every arcStep degrees: progress 50 gives 360*50/300 = 60 ticks and 100 gives
        // 120, a full circle. Because the loop tests i < arcCount, fractions round up, so 60.12
        // draws 61.
        float arcCount = 360 * progress / (100 * arcStep);
        float startAngle = -180;

        for (int i = 0; i < arcCount; i++) {
            // Each tick is 0.5 degrees wide, starting at -180 (the left side) and advancing
            // clockwise.
            canvas.drawArc(arcBounds, startAngle, 0.5f, false, arcPaint);
            startAngle += arcStep;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        int minValue = width < height ? width : height;
        setMeasuredDimension(minValue, minValue);

        // Insets by half the wider stroke so the centered stroke stays inside the view; a 200px
        // square with a 10px stroke gives bounds 5 to 195.
        float maxStrokeWidth = strokeWidth > startStrokeWidth ? strokeWidth : startStrokeWidth;
        arcBounds.set(maxStrokeWidth / 2, maxStrokeWidth / 2,
                minValue - maxStrokeWidth / 2, minValue - maxStrokeWidth / 2);
    }
}
