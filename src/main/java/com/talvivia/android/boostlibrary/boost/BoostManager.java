/*
 * Takes a snapshot of the checked apps not yet stopped when boost is called, then works through it
 * on the main looper with one posted step per app. Each step stops one package, records it in the
 * shared stopped set and reports a 1-based BoostProgress. The step after the last app calls
 * onBoostFinished. cancel removes every pending step of this manager's handler, so apps not
 * reached stay out of stopped and a later boost picks them up again.
 */
package com.talvivia.android.boostlibrary.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.model.BoostProgress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stops the checked apps of a list one by one on the main thread, reporting each with the memory
 * it freed. An app stopped once is not stopped again by the same manager.
 */
public final class BoostManager {

    public interface BoostListener {
        void onBoostProgress(BoostProgress result);

        void onBoostFinished();
    }

    private final ActivityManager activityManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> stopped = new HashSet<>();

    public BoostManager(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void boost(List<BoostAppInfo> list, final BoostListener listener) {
        final List<BoostAppInfo> targets = new ArrayList<>();
        for (BoostAppInfo item : list) {
            // stopped is read only here, so a package listed twice in one call passes both times.
            // An empty result still posts one step, and that step just reports finished.
            if (item.isChecked() && !stopped.contains(item.getPackageName())) {
                targets.add(item);
            }
        }
        // One app per message, so the screen can draw each step.
        handler.post(new Runnable() {
            private int index;

            @Override
            public void run() {
                if (index == targets.size()) {
                    listener.onBoostFinished();
                    return;
                }
                BoostAppInfo app = targets.get(index++);
                activityManager.killBackgroundProcesses(app.getPackageName());
                stopped.add(app.getPackageName());
                // Queued before the listener hears of it, so a cancel from the listener drops it.
                handler.post(this);
                listener.onBoostProgress(new BoostProgress(index, targets.size(), app.getAppName(),
                        app.getMemorySize()));
            }
        });
    }

    /** Drops the steps not run yet. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
