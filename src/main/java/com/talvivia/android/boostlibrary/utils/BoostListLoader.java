/*
 * load hands loadNow to the single ThreadUtils worker, so loads run one at a time in call order,
 * then posts the finished list to the main looper for the listener. loadNow groups process ids by
 * package and drops this app's own package and any package with no installed app. It labels the
 * rest and marks those in the ignore list. memoryOf sums their PSS only when sizes are asked for.
 */
package com.talvivia.android.boostlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the running apps other than this one, named through the PackageManager. Apps in the
 * ignore list get state 3. With size, each app's memory is the total PSS of its processes. The
 * work runs off the main thread and the list is delivered on it.
 */
public final class BoostListLoader {

    public interface WithoutSizeListener {
        void onBoostListLoaded(List<BoostAppInfo> items);
    }

    /**
     * Adds nothing; load accepts either listener, and only the boolean decides whether sizes are
     * measured.
     */
    public interface WithSizeListener extends WithoutSizeListener {
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BoostListLoader(Context context) {
        // The application context is kept, so a loader created from an Activity does not hold that
        // Activity during background work.
        this.context = context.getApplicationContext();
    }

    public void load(final List<String> ignoreList, final boolean withSize,
                     final WithoutSizeListener listener) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<BoostAppInfo> items = loadNow(ignoreList, withSize);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBoostListLoaded(items);
                    }
                });
            }
        });
    }

    private List<BoostAppInfo> loadNow(List<String> ignoreList, boolean withSize) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Package name -> pids of its processes, in the order the system lists them.
        Map<String, List<Integer>> pids = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process without a package list is filed under its process name, which is kept
                // only if it names an installed app. A process hosting several packages adds its
                // pid to each one, so its PSS counts in every one of their sizes.
                String[] packages = process.pkgList != null ? process.pkgList
                        : new String[] {process.processName};
                for (String pkg : packages) {
                    // Skipping the own package keeps this app out of the list, so a boost never
                    // stops itself.
                    if (pkg == null || pkg.equals(context.getPackageName())) {
                        continue;
                    }
                    if (!pids.containsKey(pkg)) {
                        pids.put(pkg, new ArrayList<Integer>());
                    }
                    pids.get(pkg).add(process.pid);
                }
            }
        }
        List<BoostAppInfo> items = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : pids.entrySet()) {
            String pkg = entry.getKey();
            String name;
            try {
                name = pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                continue; // a process that belongs to no installed app
            }
            long size = withSize ? memoryOf(am, entry.getValue()) : 0;
            // A null ignore list marks every app normal, which ProcessScanner relies on.
            int state = ignoreList != null && ignoreList.contains(pkg)
                    ? BoostAppInfo.STATE_IGNORED : BoostAppInfo.STATE_NORMAL;
            items.add(new BoostAppInfo(pkg, name, size, state));
        }
        return items;
    }

    /** Total PSS of the given processes in bytes; 0 when the system gives no figures. */
    private static long memoryOf(ActivityManager am, List<Integer> pidList) {
        int[] pids = new int[pidList.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = pidList.get(i);
        }
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
        long kb = 0;
        if (infos != null) {
            for (Debug.MemoryInfo info : infos) {
                if (info != null) {
                    // getTotalPss is in kilobytes. Two processes of 20480 KB and 10240 KB give
                    // 30720 KB, which is 31457280 bytes and is shown as 30.0 MB.
                    kb += info.getTotalPss();
                }
            }
        }
        return kb * 1024;
    }
}
