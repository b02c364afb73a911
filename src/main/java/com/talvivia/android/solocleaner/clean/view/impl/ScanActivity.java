/*
 * Holds the junk clean screen's launch helper, which starts it from the caller's context with a
 * plain explicit intent and no extras.
 */
package com.talvivia.android.solocleaner.clean.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The junk clean screen, titled from the manifest.
 */
public class ScanActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }
}
