/*
 * Both public lookups go through band, so each call also records its band in sColorIndex, and
 * getColorIndex gives 0 until the first lookup. For example, 78 percent gives band 1, which is
 * COLORS[1], yellow; 80 gives 2, red; 74 gives 0, blue.
 */
package com.talvivia.android.solocleaner.common.utils;

import com.thunder.clean.security.boost.R;

/**
 * The colour band of a used-memory percent, as the home ring shows it: 80 and up red, 75 and up
 * yellow, else blue. The band last asked for is kept for getColorIndex.
 */
public final class ColorUtils {
    /**
     * Ordered by band index: 0 is blue, 1 is yellow, 2 is red.
     */
    public static final int[] COLORS = {R.color.common_blue, R.color.common_yellow, R.color.common_red};
    private static int sColorIndex;

    private ColorUtils() {
    }

    public static int getColorIndex() {
        return sColorIndex;
    }

    public static int getScrimColorRes(int memoryPercent) {
        return COLORS[band(memoryPercent)];
    }

    public static int getButtonBackgroundRes(int memoryPercent) {
        return COLORS[band(memoryPercent)];
    }

    private static int band(int memoryPercent) {
        sColorIndex = memoryPercent >= 80 ? 2 : memoryPercent >= 75 ? 1 : 0;
        return sColorIndex;
    }
}
