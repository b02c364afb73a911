/*
 * Opens the storage screen via launch: an explicit intent without extras, started from whichever
 * context is passed.
 */
package com.talvivia.android.solocleaner.storage.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The storage screen, titled from the manifest.
 */
public class StorageActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StorageActivity.class));
    }
}
