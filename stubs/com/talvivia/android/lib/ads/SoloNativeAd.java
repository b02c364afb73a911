package com.talvivia.android.lib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network's native ad (the ad network is not rebuilt here). It serves a blank
 * ad: load() reports onAdLoaded on the main thread, show() inflates the given layout into the
 * container, and a click on the shown layout reports onAdClicked.
 */
public class SoloNativeAd {
    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SoloAdListener listener = new SoloAdListener();

    public SoloNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setSoloAdListener(SoloAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    public void show(int layoutRes, ViewGroup container) {
        container.removeAllViews();
        View ad = LayoutInflater.from(context).inflate(layoutRes, container, false);
        ad.setTag(placementId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(ad);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = new SoloAdListener();
    }
}
