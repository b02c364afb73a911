/*
 * Prints whole bytes below 1024; otherwise divides by 1024 until the one-decimal figure is under
 * 1024, so 1536 gives 1.5 KB.
 */
package com.talvivia.android.boostlibrary.utils;

import java.util.Locale;

/**
 * Formats a byte count as a number, one space and a unit: "0 B", "512 B", "1.5 MB".
 */
public final class SizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeUtils() {
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " " + UNITS[0];
        }
        double value = size;
        int unit = 0;
        // Compared as shown (one decimal), so 1048575 bytes reads "1.0 MB" and not "1024.0 KB".
        while (Math.round(value * 10) >= 1024 * 10 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point, since callers parse the number back.
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
