/*
 * Wraps one ad that AdLoader has loaded, so the locker screens reach it only through show, which
 * passes a layout resource and a container to the ad, and destroy. Both calls pass straight
 * through.
 */
package com.talvivia.android.solocleaner.screenLock.data;

import android.view.ViewGroup;

import com.talvivia.android.lib.ads.SoloNativeAd;

/**
 * A loaded ad of the locker screens.
 */
public class AdModel {
    private final SoloNativeAd ad;

    public AdModel(SoloNativeAd ad) {
        this.ad = ad;
    }

    public void show(int layoutRes, ViewGroup container) {
        ad.show(layoutRes, container);
    }

    public void destroy() {
        ad.destroy();
    }
}
