/*
 * Keeps one shared handler on the main looper. schedule posts a wrapper that runs the task at once
 * and then reposts itself after each period. cancelAll removes every callback on that handler,
 * which ends all scheduled tasks together.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread: now, then again every period, until they are cancelled.
 */
public final class TaskManager {
    private static TaskManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static synchronized TaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new TaskManager();
        }
        return sInstance;
    }

    public void schedule(final Runnable task, final long periodMillis) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                // The wrapper reposts itself rather than the task, so cancelAll can find it in the
                // queue; with a period of 0 it runs again on each pass of the main loop.
                handler.postDelayed(this, periodMillis);
            }
        });
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Drops the manager; the next getInstance makes a new one. */
    public void release() {
        // Only the shared field is cleared and queued tasks stay on the old handler, so call
        // cancelAll first, because a new instance gets its own handler.
        synchronized (TaskManager.class) {
            sInstance = null;
        }
    }
}
