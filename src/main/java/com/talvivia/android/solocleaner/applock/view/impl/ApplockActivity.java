/*
 * launch starts this screen with an explicit intent and no FLAG_ACTIVITY_NEW_TASK, so it expects
 * an Activity context.
 */
package com.talvivia.android.solocleaner.applock.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The app lock screen, titled from the manifest.
 */
public class ApplockActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplockActivity.class));
    }
}
