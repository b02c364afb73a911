/*
 * onCreate stores this instance for getInstance before initializing ApplicationUtils; getInstance
 * returns null until the system has called onCreate.
 */
package com.talvivia.android.solocleaner;

import android.app.Application;

import com.talvivia.android.solocleaner.common.utils.ApplicationUtils;

public class SoloCleanApplication extends Application {
    private static SoloCleanApplication sInstance;

    public static SoloCleanApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ApplicationUtils.init(this);
    }
}
