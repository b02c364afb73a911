/*
 * Swaps which of two children is visible, either at once or with a 300ms turn. The layout turns
 * for 150ms until it is edge-on, swaps sides while unseen, jumps to the mirrored edge, and turns
 * for 150ms back to face the user.
 */
package com.talvivia.android.solocleaner.boost.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a front child (the first) and a back child (the second) and flips between them.
 */
public class FlipLayout extends FrameLayout {
    private boolean flipped;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns to the other side, with a turn about the vertical axis when animated. */
    public void flip(boolean animated) {
        // The side is toggled before any animation, so flipped already names the side being turned
        // to. The layout needs at least two children.
        flipped = !flipped;
        if (!animated) {
            showSide();
            return;
        }
        animate().rotationY(90).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                showSide();
                setRotationY(-90);
                animate().rotationY(0).setDuration(150).start();
            }
        }).start();
    }

    private void showSide() {
        getChildAt(0).setVisibility(flipped ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(flipped ? View.VISIBLE : View.GONE);
    }
}
