/*
 * Chooses the first screen at launch from preference flags: either a fragment placed over the
 * content area, or HomeActivity straight away. Each one-time page sets its flag before it is
 * shown, so it appears at most once even if the user leaves it early.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;

/**
 * The launcher. The first run shows the splash page. After the first boost, while the smart lock
 * is off, the smart-lock guide shows once. Otherwise the home screen opens straight away.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String KEY_SPLASH_FIRST_SHOWN = "KEY_SPLASH_FIRST_SHOWN";
    private static final String KEY_LOCKER_GUIDE_SHOWN = "KEY_LOCKER_GUIDE_SHOWN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper prefs = PrefsHelper.getInstance();
        if (!prefs.getBoolean(KEY_SPLASH_FIRST_SHOWN, false)) {
            prefs.setFlag(KEY_SPLASH_FIRST_SHOWN);
            show(new SplashFirstFragment());
        } else if (prefs.getBoolean("KEY_FIRST_SHOW_LOCKER", false) && !ScreenLockUtils.isScreenLockOn(this)
                && !prefs.getBoolean(KEY_LOCKER_GUIDE_SHOWN, false)) {
            prefs.setFlag(KEY_LOCKER_GUIDE_SHOWN);
            show(new SplashScreenLockerGuideFragment());
        } else {
            closeGuide();
        }
    }

    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
    }

    public void closeGuide() {
        // Finishing takes the splash off the back stack, so pressing Back on the home screen
        // doesn't return to it.
        HomeActivity.start(this);
        finish();
    }
}
