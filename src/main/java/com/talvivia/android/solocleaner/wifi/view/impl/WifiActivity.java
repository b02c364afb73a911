/*
 * launch starts the network boost screen with an explicit intent, with no extras, from the
 * caller's context.
 */
package com.talvivia.android.solocleaner.wifi.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The network boost screen, titled from the manifest.
 */
public class WifiActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WifiActivity.class));
    }
}
