/*
 * Static only: track passes each event name to Logger under the ANALYTICS tag.
 */
package com.talvivia.android.solocleaner.common.utils;

/**
 * Records user events. No analytics service is joined to this build, so events go to the log.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void track(String event) {
        Logger.debug("ANALYTICS", event);
    }
}
