/*
 * Draws three concentric filled discs and a ring of short arcs, with the palette chosen by index.
 * onMeasure derives four nested bounds from dp insets. onDraw recolors the paints, rebuilds the
 * ring's radial gradient, and paints the discs from outermost to innermost before the ring ticks.
 * setIndex switches the palette and redraws.
 */
package com.talvivia.android.solocleaner.main.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ThunderCircle extends View {
    private Paint outerPaint;
    private Paint middlePaint;
    private Paint innerPaint;
    private Paint ringPaint;

    private RectF outerBounds;
    private RectF middleBounds;
    private RectF innerBounds;
    private RectF ringBounds;
    private RadialGradient gradient;

    private int height;
    private int width;

    private String[] mainColors = {"#335de7", "#ffbc40", "#e23565"};
    private String[] middleColors = {"#020e3d", "#19122a", "#151728"};
    private String centerColor = "#010723";

    /**
     * Each glow row repeats one hue twice with alpha 00 and then opaque; with gradientStops, the
     * ring is transparent out to 60 percent of the gradient radius, ramps to opaque by 70 percent,
     * and CLAMP keeps it opaque beyond that.
     */
    private int[] glowStartColors = {Color.parseColor("#000056ff"), Color.parseColor("#000056ff"), Color.parseColor("#0056ff")};
    private int[] glowEndColors = {Color.parseColor("#00e23565"), Color.parseColor("#00e23565"), Color.parseColor("#e23565")};
    private int[] glowMidColors = {Color.parseColor("#00ffbc40"), Color.parseColor("#00ffbc40"), Color.parseColor("#ffbc40")};
    /**
     * Row order is start, mid, end, so index 1 takes glowMidColors and index 2 takes
     * glowEndColors.
     */
    private int[][] gradientColors = {glowStartColors, glowMidColors, glowEndColors};
    private float[] gradientStops = {0.0F, 0.6F, 0.7F};

    private int padding = 10;
    private int margin = 20;
    private int strokeWidthDp = 50;

    private int sweepStep = 10;
    private float sweepLength = 1.5f;

    private int index = 0;

    public ThunderCircle(Context context) {
        this(context, null);
    }

    public ThunderCircle(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ThunderCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setIndex(int index) {
        // There is no range check: any value outside 0..2 throws ArrayIndexOutOfBoundsException on
        // the next onDraw.
        this.index = index;
        invalidate();
    }

    private void init() {
        outerBounds = new RectF();
        middleBounds = new RectF();
        innerBounds = new RectF();
        ringBounds = new RectF();

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.parseColor(centerColor));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(strokeWidthDp));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = getMeasuredHeight();
        width = getMeasuredWidth();

        outerBounds.set(0, 0, width, height);

        float paddingPx = dpToPx(padding);
        middleBounds.set(paddingPx, paddingPx, width - paddingPx, height - paddingPx);

        float marginPx = paddingPx + dpToPx(margin);
        innerBounds.set(marginPx, marginPx, width - marginPx, height - marginPx);

        // The ring path inset is 10 + 20 + 33 = 63dp; the 50dp stroke centered on it spans insets
        // 38dp to 88dp, inside the inner disc, which starts at 30dp.
        float ringPx = paddingPx + dpToPx(margin) + dpToPx(33);
        ringBounds.set(ringPx, ringPx, width - ringPx, height - ringPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        middlePaint.setColor(Color.parseColor(middleColors[index]));
        outerPaint.setColor(Color.parseColor(mainColors[index]));

        int[] colors = gradientColors[index];

        // Rebuilt on each draw because the colors depend on index; the radius uses height/2 for
        // both axes.
        gradient = new RadialGradient(width / 2, height / 2, height / 2, colors, gradientStops, Shader.TileMode.CLAMP);

        // With useCenter true and a 360-degree sweep, each call fills its whole oval, so this
        // order leaves a 10dp band of the outer color and a 20dp band of the middle color.
        canvas.drawArc(outerBounds, -180, 360, true, outerPaint);
        canvas.drawArc(middleBounds, -180, 360, true, middlePaint);
        canvas.drawArc(innerBounds, -180, 360, true, innerPaint);
        ringPaint.setShader(gradient);

        // 360 / 10 gives 36 ticks, each 1.5 degrees long, one every 10 degrees starting from the
        // left side.
        int count = 360 / sweepStep;
        float startAngle = -180;

        for (int i = 0; i < count; i++) {
            canvas.drawArc(ringBounds, startAngle, sweepLength, false, ringPaint);
            startAngle += sweepStep;
        }
    }

    private float dpToPx(float dp) {
        // Uses the system display density; density 2 turns the 50dp stroke into 100px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
