/*
 * Simulates the device for the boost tests. runApp installs a labelled package and adds a process
 * whose PSS MemShadow later reports, and KILLED records each stop. serveBoostService makes binding
 * reach a real BoostService, and settle drains background and main-thread work. All state is
 * static, so reset must run before each test.
 */
package com.talvivia.android.solocleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;

import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.utils.ThreadUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The device's side for the tests: running apps, their memory, and waiting for the app's work. */
public final class TestDevice {
    /**
     * PSS in KB keyed by pid, read by MemShadow; a repeated pid overwrites the earlier figure.
     */
    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    /**
     * Mirror of the process table; the shadow gets a fresh copy after each change.
     */
    private static final List<ActivityManager.RunningAppProcessInfo> PROCESSES = new ArrayList<>();
    /** Packages killed since reset(), in order. */
    public static final List<String> KILLED = new ArrayList<>();

    private TestDevice() {
    }

    /** Answers getProcessMemoryInfo from the figures given to runApp. */
    @Implements(ActivityManager.class)
    public static class MemShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                Integer kb = PSS_KB.get(pids[i]);
                // Only dalvikPss is filled in, and unknown pids, such as this app's own, report 0.
                // 100 KB here becomes 102400 bytes in the service's results.
                infos[i].dalvikPss = kb == null ? 0 : kb;
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            KILLED.add(packageName);
            // Calling super keeps the shadow's own record, which BoostServiceTest reads through
            // getBackgroundPackage.
            super.killBackgroundProcesses(packageName);
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Installs an app and runs it as one process of the given memory. */
    public static void runApp(String pkg, String name, int pid, int pssKb) {
        // An empty table means a fresh start, so memory figures left over from earlier runs are
        // dropped too.
        if (PROCESSES.isEmpty()) {
            PSS_KB.clear();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label set here is the app name the service reports, such as Alpha in the tests.
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app().getPackageManager()).installPackage(info);
        PSS_KB.put(pid, pssKb);
        PROCESSES.add(new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[] {pkg}));
        // Passing a copy keeps later additions from altering the list the shadow already holds.
        shadowOf(activityManager()).setProcesses(new ArrayList<>(PROCESSES));
    }

    /** Clears the process table; call first in each test that runs apps. */
    public static void reset() {
        PROCESSES.clear();
        PSS_KB.clear();
        KILLED.clear();
    }

    /** Robolectric binds services to a null binder unless given one: the real BoostService's. */
    public static BoostService serveBoostService() {
        BoostService service = Robolectric.setupService(BoostService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), BoostService.class), service.onBind(null));
        return service;
    }

    public static void setMemory(long totalMem, long availMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        info.availMem = availMem;
        // The figures go unchanged to callers of getMemoryInfo.
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    /** Lets the app's background work and the main thread's pending work run to the end. */
    public static void settle() {
        // Each round queues a latch task on the app's executor and waits for it, then runs pending
        // main-looper tasks. Four rounds let work that hops between the two threads a few times
        // complete.
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadUtils.execute(done::countDown);
            await(done);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits up to 5 seconds for the latch. */
    public static void await(CountDownLatch latch) {
        try {
            // A timeout returns false, which is ignored, so a stall shows up in the test's
            // assertions rather than here.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
