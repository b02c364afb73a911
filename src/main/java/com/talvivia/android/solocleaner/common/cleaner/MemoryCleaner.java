/*
 * Takes the loader's list of running apps and keeps the memory size of those whose package was
 * asked for, then serves those sizes by package name. loadMemory fills memory and then signals the
 * callback, while getMemory reads whatever the loads have stored so far. Entries are never
 * removed, so a package missing from a later load keeps its earlier size.
 */
package com.talvivia.android.solocleaner.common.cleaner;

import android.content.Context;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.BoostListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads how much memory given apps use now, off the main thread.
 */
public class MemoryCleaner {

    /**
     * Of these methods, this class itself calls only onMemoryLoaded.
     */
    public interface Callback {
        void onCleanStart();

        void onCleanProgress(int processNumber, int freeSpace, String formatSize);

        void onMemoryLoaded();

        void onCleanCancel();

        void onCleanFinish();
    }

    private final BoostListLoader loader;
    private final Map<String, Long> memory = new HashMap<>();

    public MemoryCleaner(Context context) {
        loader = new BoostListLoader(context);
    }

    /** Reads the memory of the given packages, then calls onMemoryLoaded on the main thread. */
    public void loadMemory(final List<String> packages, final Callback callback) {
        loader.load(null, true, new BoostListLoader.WithoutSizeListener() {
            @Override
            public void onBoostListLoaded(List<BoostAppInfo> items) {
                for (BoostAppInfo item : items) {
                    if (packages.contains(item.getPackageName())) {
                        // A repeated package overwrites the earlier entry, so the last item read
                        // wins.
                        memory.put(item.getPackageName(), item.getMemorySize());
                    }
                }
                callback.onMemoryLoaded();
            }
        });
    }

    /** The memory last read for the package, 0 when unknown. */
    public long getMemory(String packageName) {
        Long size = memory.get(packageName);
        // Unboxing is guarded, so a package never read gives 0 instead of failing.
        return size == null ? 0 : size;
    }
}
