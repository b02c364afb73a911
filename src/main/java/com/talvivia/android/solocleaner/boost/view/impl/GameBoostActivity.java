/*
 * Holds the game boost screen's launch helper, which starts it from the caller's context with a
 * plain explicit intent and no extras.
 */
package com.talvivia.android.solocleaner.boost.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The game boost screen, titled from the manifest.
 */
public class GameBoostActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GameBoostActivity.class));
    }
}
