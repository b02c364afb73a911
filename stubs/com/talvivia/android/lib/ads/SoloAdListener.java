package com.talvivia.android.lib.ads;

/**
 * Stand-in for the ad network's listener (the ad network is not rebuilt here). Every callback is
 * empty; subclasses override the ones they need and call super.
 */
public class SoloAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
