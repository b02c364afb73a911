/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus named flags for
 * boost timing, the cached boost list and prompts already shown. The singleton builds itself from
 * the application on first use, and init or refresh can rebind it later. Writes use apply, so a
 * new value is readable at once while the disk write happens in the background.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvivia.android.solocleaner.SoloCleanApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings and flags, in one SharedPreferences file.
 */
public final class PrefsHelper {
    private static final String NAME = "solo_cleaner";
    /** After a boost, the next one is only needed once this has passed. */
    private static final long BOOST_COOL_DOWN_MILLIS = 3 * 60 * 1000L;
    private static final String KEY_BOOST_TIME = "KEY_BOOST_TIME";
    private static final String KEY_BOOST_ITEMS_CACHED = "KEY_BOOST_ITEMS_CACHED";
    private static PrefsHelper sInstance;
    private Context context;
    private SharedPreferences prefs;

    private PrefsHelper() {
    }

    /**
     * Synchronized so that two first calls cannot each build an instance.
     */
    public static synchronized PrefsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PrefsHelper();
            sInstance.init(SoloCleanApplication.getInstance());
        }
        return sInstance;
    }

    public void init(Context context) {
        // Only the application context is kept, so this singleton holds no screen.
        this.context = context.getApplicationContext();
        refresh();
    }

    public void refresh() {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        // Returns a copy, because the set SharedPreferences hands out must not be changed.
        // Changing the copy stores nothing.
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public void setFlag(String key) {
        putBoolean(key, true);
    }

    /** A boost also makes the cached boost list stale. */
    public void saveBoostTime() {
        // The time and the stale flag go in one edit, so they are saved together.
        prefs.edit().putLong(KEY_BOOST_TIME, System.currentTimeMillis())
                .putBoolean(KEY_BOOST_ITEMS_CACHED, false).apply();
    }

    public boolean isBoostNeeded() {
        // The cool-down is 3 * 60 * 1000 = 180000 ms. An app never boosted reads 0 and is always
        // due. If the boost was saved at time t, it is not due at t + 120000, still not due at t +
        // 180000 because the test is strict, and due at t + 180001. A clock set back before t
        // keeps the result false.
        return System.currentTimeMillis() - getLong(KEY_BOOST_TIME, 0L) > BOOST_COOL_DOWN_MILLIS;
    }

    /** While a boost is fresh, the home figures are not re-read on request. */
    public boolean shouldRefreshMainData() {
        return isBoostNeeded();
    }

    public boolean isBoostItemsCached() {
        return getBoolean(KEY_BOOST_ITEMS_CACHED, false);
    }

    public void setBoostItemsCached() {
        putBoolean(KEY_BOOST_ITEMS_CACHED, true);
    }

    public void setBoostResultShown(boolean shown) {
        putBoolean("KEY_BOOST_RESULT_SHOWN", shown);
    }

    public void setRatePromptShown(boolean shown) {
        putBoolean("KEY_RATE_PROMPT_SHOWN", shown);
    }

    /** The boost screen's smart-lock checkbox starts checked. */
    public boolean isScreenLockerChecked() {
        return getBoolean("KEY_SCREEN_LOCKER_CHECKED", true);
    }
}
