/*
 * A thin wrapper over BoostListLoader that always measures sizes and passes no ignore list, so
 * every item comes back in state 2 and checked. Each call makes a new loader, yet all of them
 * share the ThreadUtils worker.
 */
package com.talvivia.android.solocleaner.boost.utils;

import android.content.Context;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.BoostListLoader;

import java.util.List;

/**
 * Lists the running apps with their memory, delivered on the main thread.
 */
public final class ProcessScanner {

    public interface ScanResultCallback {
        void onResult(List<BoostAppInfo> processInfos);
    }

    private ProcessScanner() {
    }

    public static void scan(Context context, final ScanResultCallback callback) {
        new BoostListLoader(context).load(null, true, new BoostListLoader.WithoutSizeListener() {
            @Override
            public void onBoostListLoaded(List<BoostAppInfo> items) {
                callback.onResult(items);
            }
        });
    }
}
