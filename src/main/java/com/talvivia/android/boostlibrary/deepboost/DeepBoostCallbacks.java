/*
 * Groups the two listeners BoostService calls during a deep boost; the private constructor keeps
 * this holder from being instantiated.
 */
package com.talvivia.android.boostlibrary.deepboost;

/**
 * Callbacks of a deep boost, which shows its layout over the screen while it stops apps.
 */
public final class DeepBoostCallbacks {

    private DeepBoostCallbacks() {
    }

    /** The layout may not be shown over other apps, so the deep boost did not start. */
    public interface PermissionListener {
        void onPermissionDenied();
    }

    /** The deep boost was stopped before it finished. */
    public interface InterruptListener {
        void onDeepBoostInterrupted();
    }
}
