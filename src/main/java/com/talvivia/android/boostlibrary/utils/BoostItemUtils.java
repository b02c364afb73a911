/*
 * Returns a new list of package names in item order; duplicates are kept, and an empty input gives
 * an empty list.
 */
package com.talvivia.android.boostlibrary.utils;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class BoostItemUtils {

    private BoostItemUtils() {
    }

    public static List<String> toPackageNames(List<BoostAppInfo> items) {
        List<String> names = new ArrayList<>();
        for (BoostAppInfo item : items) {
            names.add(item.getPackageName());
        }
        return names;
    }
}
