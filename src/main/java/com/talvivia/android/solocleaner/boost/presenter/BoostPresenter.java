/*
 * Each method reads the stored ignore set, changes it in memory and writes it back under the same
 * key, so the next ScanHelper.loadIgnoreList call returns the change.
 */
package com.talvivia.android.solocleaner.boost.presenter;

import com.talvivia.android.solocleaner.boost.utils.ScanHelper;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;

import java.util.Set;

/**
 * Keeps the boost ignore list that ScanHelper reads.
 */
public class BoostPresenter extends BasePresenter<BoostPresenter> {

    public void addIgnore(String packageName) {
        Set<String> ignored = PrefsHelper.getInstance().getStringSet(ScanHelper.KEY_IGNORE_LIST);
        // Adding a package that is already present leaves the set as it was; the set is written
        // back either way.
        ignored.add(packageName);
        PrefsHelper.getInstance().putStringSet(ScanHelper.KEY_IGNORE_LIST, ignored);
    }

    public void removeIgnore(String packageName) {
        Set<String> ignored = PrefsHelper.getInstance().getStringSet(ScanHelper.KEY_IGNORE_LIST);
        ignored.remove(packageName);
        PrefsHelper.getInstance().putStringSet(ScanHelper.KEY_IGNORE_LIST, ignored);
    }
}
