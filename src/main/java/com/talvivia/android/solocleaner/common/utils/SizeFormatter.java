/*
 * Turns a positive byte count into display parts by formatting it and splitting the text at each
 * space; a count of zero or below gives null.
 */
package com.talvivia.android.solocleaner.common.utils;

import com.talvivia.android.boostlibrary.utils.SizeUtils;

public final class SizeFormatter {

    private SizeFormatter() {
    }

    /** {number, unit} of a byte count, or null when there is nothing to show. */
    public static String[] format(long size) {
        return size > 0 ? SizeUtils.formatSize(size).split(" ") : null;
    }
}
