/*
 * Robolectric tests of BoostService on a simulated device built by TestDevice. Each test runs apps
 * with set memory and drives the service's list, sort, boost, deep-boost and size-formatting
 * calls. It then settles background and main-thread work before asserting. Recorder turns every
 * callback into a line in events that also names the last package killed at that moment, so the
 * expected lists show both order and effect.
 */
package com.talvivia.android.boostlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.talvivia.android.boostlibrary.boost.BoostManager;
import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.deepboost.DeepBoostCallbacks;
import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.model.BoostProgress;
import com.talvivia.android.boostlibrary.utils.BoostItemUtils;
import com.talvivia.android.boostlibrary.utils.BoostListLoader;
import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.talvivia.android.solocleaner.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * MemShadow replaces getProcessMemoryInfo and killBackgroundProcesses, so that memory figures and
 * kills follow TestDevice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.MemShadow.class)
public class BoostServiceTest {
    private final List<String> events = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    private BoostService service;
    /**
     * When set, Recorder calls stopDeepBoost from inside the first progress callback.
     */
    private boolean stopAtFirstStep;

    @Before
    public void setUp() {
        // TestDevice keeps its tables in statics, so each test starts by clearing them.
        TestDevice.reset();
        service = TestDevice.serveBoostService();
        service.setPermissionListener(recorder);
        service.setInterruptListener(recorder);
    }

    @Test
    public void listsRunningAppsWithoutThenWithSizeOnMainThread() {
        TestDevice.runApp("com.a", "Alpha", 1, 100);
        TestDevice.runApp("com.b", "Beta", 2, 300);
        TestDevice.runApp("com.a", "Alpha", 3, 50);
        ActivityManager am = TestDevice.activityManager();
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>(am.getRunningAppProcesses());
        String self = TestDevice.app().getPackageName();
        // Adds this app's own process first and an uninstalled package, gone, last; neither
        // appears in the expected lists. com.a's two processes, pids 1 and 3, merge into one
        // entry.
        procs.add(0, new ActivityManager.RunningAppProcessInfo(self, 7, new String[] {self}));
        procs.add(new ActivityManager.RunningAppProcessInfo("gone", 8, new String[] {"gone"}));
        shadowOf(am).setProcesses(procs);
        List<String> ignore = Collections.singletonList("com.b");
        List<String> got = new ArrayList<>();
        BoostListLoader.WithSizeListener listener =
                items -> got.add((Looper.myLooper() == Looper.getMainLooper()) + " " + describe(items));

        service.getBoostListsWithoutSize(listener, ignore);
        TestDevice.settle();
        service.getBoostLists(listener, ignore);
        TestDevice.settle();

        // com.b is listed even though it is ignored, unchecked and with state 3. The sized pass
        // gives com.a (100 + 50) × 1024 = 153600 bytes and com.b 300 × 1024 = 307200, and both
        // calls deliver on the main looper.
        assertEquals(Arrays.asList(
                "true [com.a Alpha 0 2 true, com.b Beta 0 3 false]",
                "true [com.a Alpha 153600 2 true, com.b Beta 307200 3 false]"), got);
    }

    @Test
    public void sortPutsNormalAppsFirstEachLargestFirst() {
        // State 2 items come before state 3 items, each group by size descending. 3_000_000_000 is
        // over Integer.MAX_VALUE, so the order must come from a long comparison.
        List<BoostAppInfo> sorted = service.sortBoostList(Arrays.asList(app("n1", 10, 2),
                app("i1", 50, 3), app("n2", 3_000_000_000L, 2), app("i2", 70, 3), app("n3", 30, 2)));
        assertEquals("[n2, n3, n1, i2, i1]", BoostItemUtils.toPackageNames(sorted).toString());
    }

    @Test
    public void boostStopsExactlyTheCheckedAppsReportingProgress() {
        service.boost(recorder, runningApps(), null);
        TestDevice.settle();
        // Only the two checked apps are stopped, and each is reported after its kill, since
        // killed() already names it. Gamma is unchecked and never stopped, and 102400 + 307200 =
        // 409600 bytes are freed.
        assertEquals(Arrays.asList("1/2 Alpha 102400 com.a", "2/2 Beta 307200 com.b", "done com.b"),
                events);
        assertEquals(409600, recorder.freed);
    }

    @Test
    public void boostRemainingStopsOnlyAppsNotStoppedYet() {
        List<BoostAppInfo> list = runningApps();
        service.boost(recorder, list, null);
        TestDevice.settle();
        events.clear();
        // Index 2 is Gamma. boostRemaining reports only Gamma, as 1/1 at 50 × 1024 = 51200, so the
        // apps stopped by the first boost are skipped although they are still checked.
        list.get(2).setChecked(true);
        service.boostRemaining(recorder, list);
        TestDevice.settle();
        assertEquals(Arrays.asList("1/1 Gamma 51200 com.c", "done com.c"), events);
    }

    @Test
    public void deepBoostShowsLayoutOverScreenUntilFinished() {
        ShadowSettings.setCanDrawOverlays(true);
        View layout = new View(service);
        service.deepBoost(recorder, runningApps(), layout);
        TestDevice.settle();
        assertTrue(layout.isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) layout.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        // Three events, two progress lines and done, as in the plain boost; the overlay stays up
        // until finishDeepBoost.
        assertEquals(3, events.size());

        service.finishDeepBoost();
        TestDevice.settle();
        assertFalse(layout.isAttachedToWindow());
    }

    @Test
    public void stopDeepBoostTakesLayoutDownDropsStepsAndTellsListener() {
        ShadowSettings.setCanDrawOverlays(true);
        stopAtFirstStep = true;
        View layout = new View(service);
        service.deepBoost(recorder, runningApps(), layout);
        TestDevice.settle();
        // Stopping inside the first progress callback drops Beta's step and the done event,
        // reports interrupted and takes the overlay down.
        assertEquals(Arrays.asList("1/2 Alpha 102400 com.a", "interrupted"), events);
        assertFalse(layout.isAttachedToWindow());
    }

    @Test
    public void deepBoostWithoutOverlayPermissionStopsNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        View layout = new View(service);
        service.deepBoost(recorder, runningApps(), layout);
        TestDevice.settle();
        // Without overlay permission the listener hears only denied. The layout is never added,
        // and killed() is null, so no package was killed.
        assertEquals(Collections.singletonList("denied"), events);
        assertFalse(layout.isAttachedToWindow());
        assertNull(killed());
    }

    @Test
    public void formatSizeKeepsBytesWholeAndOneDecimalWithPoint() {
        Locale saved = Locale.getDefault();
        // German formatting uses a decimal comma, so the expected points show that formatSize
        // ignores the default locale. The finally block puts the locale back for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            long[] sizes = {0, 1023, 1024, 1536, 1048575, 5L << 29, 1L << 50};
            List<String> got = new ArrayList<>();
            for (long size : sizes) {
                got.add(SizeUtils.formatSize(size));
            }
            // 1023 stays in bytes. 1048575 is one byte short of 1 MiB yet reads 1.0 MB, not 1024.0
            // KB. 5 << 29 is 2.5 × 2^30, so it reads 2.5 GB. 2^50 shows as 1024.0 TB, TB being the
            // largest unit reached.
            assertEquals(Arrays.asList("0 B", "1023 B", "1.0 KB", "1.5 KB", "1.0 MB", "2.5 GB", "1024.0 TB"), got);
        } finally {
            Locale.setDefault(saved);
        }
    }

    /**
     * Runs Alpha, Beta and Gamma at 100, 300 and 50 KB and takes the single sized list that
     * getBoostLists delivers. It then unchecks index 2, which is Gamma.
     */
    private List<BoostAppInfo> runningApps() {
        TestDevice.runApp("com.a", "Alpha", 1, 100);
        TestDevice.runApp("com.b", "Beta", 2, 300);
        TestDevice.runApp("com.c", "Gamma", 3, 50);
        List<List<BoostAppInfo>> loaded = new ArrayList<>();
        service.getBoostLists(loaded::add, null);
        TestDevice.settle();
        List<BoostAppInfo> list = loaded.get(0);
        list.get(2).setChecked(false);
        return list;
    }

    private static BoostAppInfo app(String pkg, long size, int state) {
        return new BoostAppInfo(pkg, pkg, size, state);
    }

    private static String describe(List<BoostAppInfo> items) {
        return items.stream().map(i -> i.getPackageName() + " " + i.getAppName() + " "
                + i.getMemorySize() + " " + i.getState() + " " + i.isChecked())
                .collect(Collectors.toList()).toString();
    }

    private static String killed() {
        // The shadow's record of the package most recently passed to killBackgroundProcesses, or
        // null when there was none.
        return shadowOf(TestDevice.activityManager()).getBackgroundPackage();
    }

    private class Recorder implements BoostManager.BoostListener,
            DeepBoostCallbacks.PermissionListener, DeepBoostCallbacks.InterruptListener {
        long freed;

        @Override
        public void onBoostProgress(BoostProgress p) {
            // Sums the freed bytes across steps for the total check.
            freed += p.getFreedSize();
            events.add(p.getCurrent() + "/" + p.getTotal() + " " + p.getAppName() + " "
                    + p.getFreedSize() + " " + killed());
            if (stopAtFirstStep) {
                service.stopDeepBoost();
            }
        }

        @Override
        public void onBoostFinished() {
            events.add("done " + killed());
        }

        @Override
        public void onPermissionDenied() {
            events.add("denied");
        }

        @Override
        public void onDeepBoostInterrupted() {
            events.add("interrupted");
        }
    }
}
