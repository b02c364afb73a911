/*
 * Cancelling by BOOST_NOTIFICATION_ID removes only a notification posted with that id; when none
 * is showing, the cancel has no effect.
 */
package com.talvivia.android.solocleaner.boost.utils;

import android.app.NotificationManager;
import android.content.Context;

public final class BoostUtils {
    public static final int BOOST_NOTIFICATION_ID = 1001;

    private BoostUtils() {
    }

    /** Takes down the "boost needed" notification once the boost screen is open. */
    public static void cancelBoostNotification(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(BOOST_NOTIFICATION_ID);
    }
}
