/*
 * Shows the given text as a long toast; the calling thread needs a looper, usually the main
 * thread.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
