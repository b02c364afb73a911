/*
 * Builds a native ad from the factory for R.array.drawer and starts it loading; once it loads, the
 * ad is wrapped in an AdModel for the listener. The listener is called only from onAdLoaded, so a
 * failed load never reaches it.
 */
package com.talvivia.android.solocleaner.screenLock.ads.loader;

import android.content.Context;

import com.talvivia.android.lib.ads.SoloAdListener;
import com.talvivia.android.lib.ads.SoloNativeAd;
import com.talvivia.android.solocleaner.common.utils.ads.NativeAdFactory;
import com.talvivia.android.solocleaner.screenLock.data.AdModel;
import com.thunder.clean.security.boost.R;

/**
 * Loads the locker screens' ad and hands it on as an AdModel once it is ready.
 */
public final class AdLoader {

    public interface AdModelListener {
        void onAdModel(AdModel model);
    }

    private AdLoader() {
    }

    public static void load(Context context, final AdModelListener listener) {
        final SoloNativeAd ad = NativeAdFactory.create(context, R.array.drawer);
        // The listener is set before load, so a load that finishes at once still reaches it.
        ad.setSoloAdListener(new SoloAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                listener.onAdModel(new AdModel(ad));
            }
        });
        ad.load();
    }
}
