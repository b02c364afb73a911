/*
 * The two callbacks BoostAdapter fires: a row tap hands over its item, and a checkbox toggle only
 * signals that the selection changed.
 */
package com.talvivia.android.solocleaner.boost.adapter;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;

public final class AdapterCallbacks {

    private AdapterCallbacks() {
    }

    public interface OnItemActionListener {
        void onItemClick(BoostAppInfo item);
    }

    public interface OnSelectionListener {
        void onSelectionChanged();
    }
}
