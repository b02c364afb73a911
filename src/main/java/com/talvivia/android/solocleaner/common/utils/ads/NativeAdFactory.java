/*
 * Creates a native ad from the first id of a string-array resource; later ids are never read, and
 * an empty array throws ArrayIndexOutOfBoundsException.
 */
package com.talvivia.android.solocleaner.common.utils.ads;

import android.content.Context;

import com.talvivia.android.lib.ads.SoloNativeAd;

public final class NativeAdFactory {

    private NativeAdFactory() {
    }

    /** A native ad for the first placement id of the given string array. */
    public static SoloNativeAd create(Context context, int placementArrayRes) {
        String[] placements = context.getResources().getStringArray(placementArrayRes);
        return new SoloNativeAd(context, placements[0]);
    }
}
