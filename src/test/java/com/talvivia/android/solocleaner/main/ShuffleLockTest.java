/*
 * Robolectric tests cover the shuffle ad screen, the screen-on broadcast that opens the auto-scan
 * screen while smart lock is on, the auto-scan screen's buttons and ad, and the presenter fields
 * set on two screens. The shuffle tests pause the choreographer and advance the looper clock with
 * idle(). The ring test renders views into bitmaps with native graphics to prove that animation
 * draws more over time. Private fields are read by reflection to check which presenter each screen
 * holds.
 */
package com.talvivia.android.solocleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvivia.android.solocleaner.TestDevice;
import com.talvivia.android.solocleaner.boost.presenter.BoostPresenter;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseActivity;
import com.talvivia.android.solocleaner.main.presenter.ShufflePresenter;
import com.talvivia.android.solocleaner.main.view.impl.BoostAutoScanActivity;
import com.talvivia.android.solocleaner.main.view.impl.ShuffleActivity;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;
import com.talvivia.android.solocleaner.settings.utils.SmartLockHelper;
import com.thunder.clean.security.boost.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.MemShadow.class)
public class ShuffleLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        // Unlike BoostActivityTest's frame loop, this advances the clock by the whole span in one
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int litPixels(View view) {
        // Draws the view into an ARGB bitmap and counts every pixel that is not fully transparent
        // black. It needs native graphics mode to produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int lit = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                lit += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return lit;
    }

    /**
     * Reads a private field from the class that declares it. A field declared on BaseActivity must
     * be looked up there, not on the subclass.
     */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static BoostAutoScanActivity autoScan() {
        BoostAutoScanActivity activity = Robolectric.setupActivity(BoostAutoScanActivity.class);
        // The settle lets the scan that fills the count and memory text finish.
        TestDevice.settle();
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shuffleRunsTheRingLoadsTheAdAndRefreshReloadsIt() {
        ShadowChoreographer.setPaused(true);
        ShuffleActivity activity = Robolectric.setupActivity(ShuffleActivity.class);
        View ring = activity.findViewById(R.id.shuffle_loading_view);
        idle(20);
        // The ring after 20 ms is the baseline. A further second of frames must light more pixels.
        int atStart = litPixels(ring);
        idle(1000);
        assertTrue(litPixels(ring) > atStart);

        ViewGroup adLayout = activity.findViewById(R.id.shuffle_pingstart_native_layout);
        assertEquals(1, adLayout.getChildCount());
        View firstAd = adLayout.getChildAt(0);
        // The loaded ad is a single view whose text is the ad label string.
        assertEquals(activity.getString(R.string.ad_label), ((TextView) firstAd).getText().toString());

        assertTrue(activity.findViewById(R.id.shuffle_refresh_img).performClick());
        // Refresh replaces the ad with a new view and keeps the screen open.
        idle(2000);
        assertEquals(1, adLayout.getChildCount());
        assertNotSame(firstAd, adLayout.getChildAt(0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shuffleClosesWithoutConnectionOrWhenLoadingStops() {
        ShadowChoreographer.setPaused(true);
        ShuffleActivity stopped = Robolectric.setupActivity(ShuffleActivity.class);
        // Stopping the load finishes the screen without a toast.
        stopped.onLoadingStopped();
        assertTrue(stopped.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(20);
        idle(3000);
        // Even while finishing, the loading view is hidden and the ad container shown once the
        // pending work runs.
        assertEquals(View.GONE, stopped.findViewById(R.id.shuffle_loading_view).getVisibility());
        assertEquals(View.VISIBLE, stopped.findViewById(R.id.shuffle_ad_container).getVisibility());

        // With no active network, the screen shows the no-internet toast, finishes, and adds no
        // ad.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShuffleActivity offline = Robolectric.setupActivity(ShuffleActivity.class);
        assertEquals(app.getString(R.string.common_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.shuffle_pingstart_native_layout)).getChildCount());
    }

    @Test
    public void screenOnOpensTheAutoScanOnlyWhileTheSmartLockIsOn() {
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        SmartLockHelper.setEnabled(app, true);
        // Enabling twice must still leave one receiver, since the broadcast below starts exactly
        // one activity.
        SmartLockHelper.setEnabled(app, true);
        assertTrue(ScreenLockUtils.isScreenLockOn(app));
        app.sendBroadcast(screenOn);
        idle(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostAutoScanActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from the application context, so it must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        SmartLockHelper.setEnabled(app, false);
        assertFalse(ScreenLockUtils.isScreenLockOn(app));
        // Disabling unregisters the screen-on receiver, so a later broadcast starts nothing.
        assertFalse(shadowOf(app).hasReceiverForIntent(screenOn));
        app.sendBroadcast(screenOn);
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void autoScanShowsTheRunningAppsAndTheAdWhoseClickClosesIt() {
        TestDevice.reset();
        TestDevice.runApp("com.example.mail", "Mail", 2001, 2048);
        TestDevice.runApp("com.example.maps", "Maps", 2002, 1024);
        BoostAutoScanActivity activity = autoScan();
        assertEquals("2 apps running", ((TextView) activity.findViewById(R.id.auto_scan_count_txt)).getText().toString());
        // 2048 + 1024 = 3072 KB, shown as "3.0 MB".
        assertEquals("3.0 MB", ((TextView) activity.findViewById(R.id.auto_scan_memory_txt)).getText().toString());

        ViewGroup ad = activity.findViewById(R.id.auto_scan_ad_container);
        assertEquals(1, ad.getChildCount());
        assertFalse(activity.isFinishing());
        // Tapping the ad closes the auto-scan screen.
        assertTrue(ad.getChildAt(0).performClick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoScanCloseFinishesAndBoostOpensTheBoostScreen() {
        BoostAutoScanActivity closed = autoScan();
        assertTrue(closed.findViewById(R.id.auto_scan_close_img).performClick());
        assertTrue(closed.isFinishing());
        // Close finishes without starting anything.
        assertNull(shadowOf(closed).getNextStartedActivity());

        BoostAutoScanActivity boosted = autoScan();
        assertTrue(boosted.findViewById(R.id.auto_scan_boost_btn).performClick());
        assertEquals(BoostActivity.class.getName(), shadowOf(boosted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(boosted.isFinishing());
    }

    @Test
    public void screensTakeTheirPresentersFromTheirComponents() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity shuffle = Robolectric.setupActivity(ShuffleActivity.class);
        Object injected = field(shuffle, ShuffleActivity.class, "presenterProvider");
        assertTrue(injected instanceof ShufflePresenter);
        // The subclass's injected presenter and BaseActivity's presenter field must be the same
        // object.
        assertSame(injected, field(shuffle, BaseActivity.class, "presenter"));

        // The boost screen needs the fake boost service before setup, as in BoostActivityTest.
        TestDevice.serveBoostService();
        Activity boost = Robolectric.setupActivity(BoostActivity.class);
        Object presenter = field(boost, BoostActivity.class, "presenter");
        assertTrue(presenter instanceof BoostPresenter);
        assertSame(presenter, field(boost, BaseActivity.class, "presenter"));
        // The boost screen also has its boost helper and number animator set once setup finishes.
        assertNotNull(field(boost, BoostActivity.class, "boostHelper"));
        assertNotNull(field(boost, BoostActivity.class, "numberAnimator"));
    }
}
