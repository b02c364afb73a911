/*
 * Starts the notification cleaner screen through launch.
 */
package com.talvivia.android.solocleaner.notify.view.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The notification cleaner screen, titled from the manifest. The two flags travel with the intent.
 */
public class NotifySettingsActivity extends AppCompatActivity {

    /**
     * The flags travel as boolean extras keyed fromNotification and autoOpen; any reader must use
     * exactly these keys.
     */
    public static void launch(Context context, boolean fromNotification, boolean autoOpen) {
        context.startActivity(new Intent(context, NotifySettingsActivity.class)
                .putExtra("fromNotification", fromNotification)
                .putExtra("autoOpen", autoOpen));
    }
}
