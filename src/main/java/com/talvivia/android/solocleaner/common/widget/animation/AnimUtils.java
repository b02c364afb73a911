/*
 * Sets an image and pops its view in by scaling it from zero to full size around the view's pivot,
 * which is the center unless changed.
 */
package com.talvivia.android.solocleaner.common.widget.animation;

import android.view.View;
import android.widget.ImageView;

public final class AnimUtils {

    private AnimUtils() {
    }

    /** Shows the image in the view and grows the view in from nothing. */
    public static void scaleIn(ImageView view, int imageRes) {
        view.setImageResource(imageRes);
        view.setScaleX(0);
        view.setScaleY(0);
        view.setVisibility(View.VISIBLE);
        // The view turns visible only while its scale is 0, so it never flashes at full size
        // before the 300 ms grow.
        view.animate().scaleX(1).scaleY(1).setDuration(300).start();
    }
}
