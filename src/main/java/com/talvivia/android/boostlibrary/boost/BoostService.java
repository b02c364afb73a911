/*
 * Clients bind and take the service from LocalBinder. List loading goes to BoostListLoader and
 * stopping goes to BoostManager. The overlay view of a deep boost is held in overlay between
 * addView and removeView. The overlay is not removed when the boost finishes; the caller ends it
 * with finishDeepBoost, stopDeepBoost or release. Set the permission listener before a deep boost
 * to hear about a refused overlay.
 */
package com.talvivia.android.boostlibrary.boost;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.talvivia.android.boostlibrary.deepboost.DeepBoostCallbacks;
import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.BoostListLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Bound service that lists the running apps and stops them. A deep boost shows the given layout
 * over the screen while it runs.
 */
public class BoostService extends Service {

    public class LocalBinder extends Binder {
        public BoostService getService() {
            return BoostService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private BoostManager boostManager;
    private BoostListLoader listLoader;
    private DeepBoostCallbacks.PermissionListener permissionListener;
    private DeepBoostCallbacks.InterruptListener interruptListener;
    private View overlay;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are created in onCreate, so they are null until the system has created the service.
        // The single BoostManager per service keeps one stopped set shared by boost, deepBoost and
        // boostRemaining.
        boostManager = new BoostManager(this);
        listLoader = new BoostListLoader(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setPermissionListener(DeepBoostCallbacks.PermissionListener listener) {
        permissionListener = listener;
    }

    public void setInterruptListener(DeepBoostCallbacks.InterruptListener listener) {
        interruptListener = listener;
    }

    public void getBoostListsWithoutSize(BoostListLoader.WithoutSizeListener listener,
                                         List<String> ignoreList) {
        listLoader.load(ignoreList, false, listener);
    }

    public void getBoostLists(BoostListLoader.WithSizeListener listener, List<String> ignoreList) {
        listLoader.load(ignoreList, true, listener);
    }

    /** Normal apps before ignored ones, each group by memory size, largest first. */
    public List<BoostAppInfo> sortBoostList(List<BoostAppInfo> items) {
        // The input is copied first, so the caller's list keeps its order. Example: normal 10 MB,
        // ignored 50 MB and normal 30 MB sort to normal 30 MB, normal 10 MB, ignored 50 MB. Equal
        // sizes keep their input order because the sort is stable.
        List<BoostAppInfo> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<BoostAppInfo>() {
            @Override
            public int compare(BoostAppInfo a, BoostAppInfo b) {
                boolean aIgnored = a.getState() == BoostAppInfo.STATE_IGNORED;
                if (aIgnored != (b.getState() == BoostAppInfo.STATE_IGNORED)) {
                    return aIgnored ? 1 : -1;
                }
                return Long.compare(b.getMemorySize(), a.getMemorySize());
            }
        });
        return sorted;
    }

    /**
     * Stops each checked app of the list that is not stopped yet. A non-null layout is shown over
     * the screen meanwhile; without the permission to do so nothing is stopped and the permission
     * listener is told.
     */
    public void boost(BoostManager.BoostListener listener, List<BoostAppInfo> list, View layout) {
        // A null layout skips both the permission check and the overlay and goes straight to
        // stopping.
        if (layout != null) {
            if (!Settings.canDrawOverlays(this)) {
                if (permissionListener != null) {
                    permissionListener.onPermissionDenied();
                }
                return;
            }
            // An overlay from an earlier deep boost is taken down first, so this service has at
            // most one layout added at a time.
            removeOverlay();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            windowManager().addView(layout, params);
            overlay = layout;
        }
        boostManager.boost(list, listener);
    }

    /** Stops what an earlier boost of this service has not stopped yet. */
    public void boostRemaining(BoostManager.BoostListener listener, List<BoostAppInfo> list) {
        boost(listener, list, null);
    }

    public void deepBoost(BoostManager.BoostListener listener, List<BoostAppInfo> list, View layout) {
        boost(listener, list, layout);
    }

    public void finishDeepBoost() {
        removeOverlay();
    }

    public void stopDeepBoost() {
        // Dropping the pending steps also drops the final one, so onBoostFinished is not called;
        // the interrupt listener is told instead.
        boostManager.cancel();
        removeOverlay();
        if (interruptListener != null) {
            interruptListener.onDeepBoostInterrupted();
        }
    }

    public void release() {
        // This is the same teardown as stopDeepBoost without the interrupt callback. Both
        // listeners are cleared, so later denials go unheard until they are set again.
        boostManager.cancel();
        removeOverlay();
        permissionListener = null;
        interruptListener = null;
    }

    private void removeOverlay() {
        // The null check makes repeated removal harmless.
        if (overlay != null) {
            windowManager().removeView(overlay);
            overlay = null;
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }
}
