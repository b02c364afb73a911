/*
 * Keeps at most one ad alive: every load first destroys the current ad, then checks the network,
 * then asks for a new ad, which is drawn into the page's native layout once it is ready. The
 * lifecycle drives it: onCreate and refresh both load, while handleLoadingStopped and onDestroy
 * both release. The page supplies the context and receives the offline, stopped and close calls.
 */
package com.talvivia.android.solocleaner.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.talvivia.android.lib.ads.SoloAdListener;
import com.talvivia.android.lib.ads.SoloNativeAd;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.utils.ads.NativeAdFactory;
import com.talvivia.android.solocleaner.main.view.ShuffleView;
import com.thunder.clean.security.boost.R;

/**
 * Loads the shuffle page's ad into its native layout. Without a connection the page is told so;
 * a failed load is reported as a stopped load, and a closed ad asks the page to close.
 */
public class ShufflePresenter extends BasePresenter<ShufflePresenter> {
    private final ShuffleView view;
    /**
     * Null whenever no ad is alive; release sets it back to null.
     */
    private SoloNativeAd ad;

    public ShufflePresenter(ShuffleView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        load();
    }

    public void refresh() {
        load();
    }

    public void handleLoadingStopped() {
        release();
    }

    @Override
    public void onDestroy() {
        release();
    }

    private void load() {
        // Releasing first means a refresh, or a load that then finds no connection, never leaves
        // an older ad alive.
        release();
        final Context context = view.getViewContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; both that case and a
        // network that is not yet connected stop here.
        if (network == null || !network.isConnected()) {
            view.onNoInternet();
            return;
        }
        ad = NativeAdFactory.create(context, R.array.drawer);
        ad.setSoloAdListener(new SoloAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view's context is cast to Activity to find the target layout, so it must be
                // an activity whose content holds shuffle_pingstart_native_layout.
                ad.show(R.layout.tools_fragment_native_ad_card,
                        (ViewGroup) ((Activity) context).findViewById(R.id.shuffle_pingstart_native_layout));
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                view.onLoadingStopped();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                view.onCloseRequested();
            }
        });
        ad.load();
    }

    private void release() {
        if (ad != null) {
            ad.destroy();
            // Cleared after destroy, so repeated releases, such as handleLoadingStopped followed
            // by onDestroy, do nothing.
            ad = null;
        }
    }
}
