/*
 * Call order matters: attach must run before showInterstitialAd, which reads the stored activity,
 * and showFeeds must run before refresh, which does nothing until a feed ad exists. Both ads come
 * from the first id of the same placement array and draw the same card layout. The view keeps a
 * loaded flag, the current dialog and the two ads, and destroy tears all of them down.
 */
package com.talvivia.android.solocleaner.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvivia.android.lib.ads.SoloAdListener;
import com.talvivia.android.lib.ads.SoloNativeAd;
import com.talvivia.android.solocleaner.common.utils.ads.NativeAdFactory;
import com.thunder.clean.security.boost.R;

/**
 * The result page's feed and its interstitial ad. attach() loads the interstitial; each event of
 * it goes to the listener given. An interstitial is shown once, in a dialog, and its close is
 * reported as onAdClosed. showFeeds() shows the feed ad in this view once the result is up.
 */
public class ResultPageFeedView extends LinearLayout {
    public boolean resultShown;
    private Activity activity;
    /**
     * Starts as a plain listener so events have a target before setOnInterstitialAdClickListener
     * is called.
     */
    private SoloAdListener interstitialListener = new SoloAdListener();
    private SoloNativeAd interstitialAd;
    private SoloNativeAd feedAd;
    /**
     * Set by the interstitial's load callback and cleared when the ad is shown, so each load can
     * be shown only once.
     */
    private boolean interstitialLoaded;
    /**
     * Kept so destroy can dismiss a dialog that is still up.
     */
    private Dialog interstitialDialog;

    public ResultPageFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnInterstitialAdClickListener(SoloAdListener listener) {
        interstitialListener = listener;
    }

    /**
     * The activity is kept for showInterstitialAd, which builds its dialog on it and first checks
     * that it is not finishing.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        interstitialAd = NativeAdFactory.create(activity, R.array.drawer);
        interstitialAd.setSoloAdListener(new SoloAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialLoaded = true;
                interstitialListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                interstitialListener.onAdClicked();
            }
        });
        interstitialAd.load();
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialLoaded;
    }

    public void showInterstitialAd() {
        // Returns early if no load has completed, or if the activity is finishing, so no dialog
        // opens on a closing window.
        if (!interstitialLoaded || activity.isFinishing()) {
            return;
        }
        // Cleared before the dialog is built, so a second call returns early until the ad loads
        // again.
        interstitialLoaded = false;
        FrameLayout content = new FrameLayout(activity);
        interstitialAd.show(R.layout.tools_fragment_native_ad_card, content);
        interstitialDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        interstitialDialog.setContentView(content);
        // Every dismissal, whether by the back key or by destroy, goes through onDismiss and so
        // reaches whatever listener is current.
        interstitialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                interstitialListener.onAdClosed();
            }
        });
        interstitialDialog.show();
    }

    public void onInterstitialAdClosed() {
        // Only drops the reference; the dialog is not dismissed here.
        interstitialDialog = null;
    }

    public void showFeeds() {
        // A feed ad is made only once; later calls are ignored, and refresh is the way to replace
        // it.
        if (feedAd == null) {
            loadFeed();
        }
    }

    /** Loads the feed ad again when it is shown. */
    public void refresh() {
        // After showFeeds the old ad is destroyed and a new one is created and loaded in its
        // place.
        if (feedAd != null) {
            feedAd.destroy();
            loadFeed();
        }
    }

    private void loadFeed() {
        feedAd = NativeAdFactory.create(getContext(), R.array.drawer);
        feedAd.setSoloAdListener(new SoloAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The card is added to this layout only after the ad loads, so the view keeps its
                // current look until then.
                feedAd.show(R.layout.tools_fragment_native_ad_card, ResultPageFeedView.this);
            }
        });
        feedAd.load();
    }

    /** Releases both ads; a dialog still up is closed without telling the listener. */
    public void destroy() {
        // Swapped first, so the dismiss below reaches a fresh listener instead of the caller's
        // one.
        interstitialListener = new SoloAdListener();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (feedAd != null) {
            feedAd.destroy();
        }
        if (interstitialDialog != null) {
            interstitialDialog.dismiss();
        }
    }
}
