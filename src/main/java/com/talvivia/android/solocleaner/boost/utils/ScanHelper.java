/*
 * loadIgnoreList answers synchronously on the caller's thread with a new list copied from the
 * stored set, so changing that list leaves the stored set alone. BoostPresenter writes the same
 * key.
 */
package com.talvivia.android.solocleaner.boost.utils;

import com.talvivia.android.solocleaner.common.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost ignore list: the packages the user keeps out of a boost.
 */
public final class ScanHelper {
    public static final String KEY_IGNORE_LIST = "KEY_BOOST_IGNORE_LIST";

    public interface ScanResultCallback {
        void onIgnoreListLoaded(List<String> list);
    }

    private ScanHelper() {
    }

    public static void loadIgnoreList(ScanResultCallback callback) {
        callback.onIgnoreListLoaded(new ArrayList<>(PrefsHelper.getInstance().getStringSet(KEY_IGNORE_LIST)));
    }
}
