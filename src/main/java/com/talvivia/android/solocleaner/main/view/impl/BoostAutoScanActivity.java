/*
 * onCreate inflates the layout, wires the close and boost buttons, then starts two jobs: a process
 * scan, whose app list handleResult turns into a count and a total memory, and a locker ad load,
 * whose model is shown in the ad container. Scan results, ad events and clicks come back through
 * listener objects created with this activity. The loaded ad model is kept so that onDestroy can
 * destroy it.
 */
package com.talvivia.android.solocleaner.main.view.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.talvivia.android.solocleaner.boost.utils.ProcessScanner;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.screenLock.ads.loader.AdLoader;
import com.talvivia.android.solocleaner.screenLock.data.AdModel;
import com.thunder.clean.security.boost.R;

import java.util.List;

/**
 * Opened by the smart lock when the screen turns on: shows how many apps run and how much memory
 * they hold, with the locker's ad, a boost button and a close button.
 */
public class BoostAutoScanActivity extends AppCompatActivity {
    /**
     * Created during field setup, before onCreate, so it already exists when the ad load starts.
     */
    private final AdLoader.AdModelListener adListener = BoostAutoScanAdListener.create(this);
    private TextView countTxt;
    private TextView memoryTxt;
    private ViewGroup adContainer;
    private AdModel adModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_auto_scan_activity);
        initViews();
        // initViews must run before the scan and the ad load, since their results are written into
        // the views it looks up.
        ProcessScanner.scan(this, BoostAutoScanResultListener.create(this));
        AdLoader.load(this, adListener);
    }

    private void initViews() {
        countTxt = (TextView) findViewById(R.id.auto_scan_count_txt);
        memoryTxt = (TextView) findViewById(R.id.auto_scan_memory_txt);
        adContainer = (ViewGroup) findViewById(R.id.auto_scan_ad_container);
        findViewById(R.id.auto_scan_close_img).setOnClickListener(BoostAutoScanClickListener.create(this));
        findViewById(R.id.auto_scan_boost_btn).setOnClickListener(BoostAutoScanBoostClickListener.create(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the ad never loaded before the screen closed.
        if (adModel != null) {
            adModel.destroy();
        }
    }

    /** The locker's ad has loaded: it is shown, and a click on it goes to onAdClick. */
    static void onAdLoaded(BoostAutoScanActivity activity, AdModel model) {
        activity.adModel = model;
        model.show(R.layout.tools_fragment_native_ad_card, activity.adContainer);
        // getChildAt returns null for an empty container, so this line expects show to have added
        // the ad view as the first child.
        activity.adContainer.getChildAt(0).setOnClickListener(BoostAutoScanOtherClickListener.create(activity));
    }

    /** The close button. */
    static void onCloseClick(BoostAutoScanActivity activity, View view) {
        activity.finish();
    }

    /** A click on the ad leaves this screen to it. */
    static void onAdClick(BoostAutoScanActivity activity, View view) {
        AnalyticsTracker.track("click_autoscan_ad");
        activity.finish();
    }

    void handleClick(View view) {
        // Only the boost button acts; any other view passed in is ignored.
        if (view.getId() == R.id.auto_scan_boost_btn) {
            AnalyticsTracker.track("click_autoscan_boost");
            BoostActivity.launch(this);
            // The screen finishes after launching, so going back from the boost screen does not
            // return here.
            finish();
        }
    }

    /**
     * Sums the apps' memory in a long and shows the count through a format string; for example,
     * three apps holding 40, 25 and 10 MB show a count of 3 and a total of 75 MB, while an empty
     * list shows 0 and the formatted zero.
     */
    void handleResult(List<BoostAppInfo> apps) {
        long memory = 0;
        for (BoostAppInfo app : apps) {
            memory += app.getMemorySize();
        }
        countTxt.setText(getString(R.string.auto_scan_count, apps.size()));
        memoryTxt.setText(SizeUtils.formatSize(memory));
    }
}
