/*
 * Draws eight soft white circles, each with a fixed radius, a random blur radius and a random
 * alpha, at coordinates held in per-circle arrays. onDraw paints them only while the visible flag
 * is set.
 */
package com.talvivia.android.solocleaner.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class FirewormsFlyView extends View {
    private int count = 8;
    //每一个萤火虫的圆心坐标
    private int[] xs;
    private int[] ys;
    //每一个萤火虫的偏移量
    private int[] offsets;
    //每一个萤火虫的透明度
    private int[] alphas;
    //萤火虫所在的圆的半径
    private int[] radii;
    //每一个萤火虫的画笔
    private Paint[] blurPaints;
    private Random random;
    private boolean visible;

    //每一个萤火虫的ValueAnimator
    private ValueAnimator[] animators;

    public FirewormsFlyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FirewormsFlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        random = new Random();
        init();
    }

    private void init() {
        // Hardware-accelerated canvases skip BlurMaskFilter on many API levels, so a software
        // layer is used for the blur to show.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        xs = new int[count];
        ys = new int[count];
        offsets = new int[count];
        alphas = new int[count];
        animators = new ValueAnimator[count];
        blurPaints = new Paint[count];

        // Eight entries, matching count; onDraw indexes this array in the same loop, so a change
        // to count needs a matching array.
        radii = new int[]{10, 8, 18, 6, 15, 9, 5, 13};

        for (int i = 0; i < count; i++) {
            blurPaints[i] = new Paint();
            blurPaints[i].setAntiAlias(true);
            blurPaints[i].setColor(Color.WHITE);
            blurPaints[i].setDither(true);
            blurPaints[i].setStyle(Paint.Style.FILL);
            blurPaints[i].setMaskFilter(new BlurMaskFilter(randomInt(4, 7), BlurMaskFilter.Blur.NORMAL));
            blurPaints[i].setAlpha(randomInt(30, 70));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], radii[i], blurPaints[i]);
        }
    }

    /**
     * [min,max]
     */
    private int randomInt(int min, int max) {
        // nextInt(max) yields 0..max-1 and the modulo folds that into 0..max-min before min is
        // added; for randomInt(4, 7), nextInt(7) gives 0..6, %4 gives 0..3, and the result is
        // 4..7.
        return random.nextInt(max) % (max - min + 1) + min;
    }
}
