/*
 * launch opens this screen through an explicit intent without FLAG_ACTIVITY_NEW_TASK, so callers
 * should pass an Activity context.
 */
package com.talvivia.android.solocleaner.apps.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The app manager screen, titled from the manifest.
 */
public class AppsActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AppsActivity.class));
    }
}
