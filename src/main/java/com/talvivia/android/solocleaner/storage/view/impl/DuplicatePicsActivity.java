/*
 * Opens the duplicate photos screen via launch, which starts an explicit intent with no extras
 * from the given context.
 */
package com.talvivia.android.solocleaner.storage.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The duplicate photos screen, titled from the manifest.
 */
public class DuplicatePicsActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DuplicatePicsActivity.class));
    }
}
