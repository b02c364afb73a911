/*
 * Robolectric tests follow the home flow: the splash screen's first-run path, policy link and
 * one-time locker guide; the home RAM ring's colour bands; launch counting and the rate prompt;
 * every shortcut tile and the storage-permission path behind some of them; and the tools page ad.
 * Every activity goes through start(), which records its controller so tearDown destroys it and
 * idles the main looper once. opened() pops the next started intent and checks its screen by
 * class-name suffix. Preference keys are read and written directly to set up or observe the flow
 * between launches.
 */
package com.talvivia.android.solocleaner.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.content.pm.PackageManager.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvivia.android.solocleaner.TestDevice;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.main.view.impl.*;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;
import com.talvivia.android.solocleaner.settings.utils.SmartLockHelper;
import com.thunder.clean.security.boost.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.InputStream;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Controllers of every activity a test started. tearDown destroys them all, including ones a
     * test built itself.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    @Before
    public void setUp() {
        // Initialises the singleton against the test application before any activity reads
        // preferences.
        prefs.init(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // A single idle() runs everything already posted to the main looper, without advancing the
        // clock.
        idle();
        return c.get();
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Activity from, String screen) {
        // Pops the oldest recorded start, so calls must follow the order in which screens were
        // opened. A null means nothing else was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen + " not opened", next);
        // Only the simple class name is matched. The "." prefix stops, for example, "ScanActivity"
        // from matching a longer name that merely ends with it.
        assertTrue(screen, next.getComponent().getClassName().endsWith("." + screen));
        return next;
    }

    private static void assertWentHome(SplashActivity splash) {
        opened(splash, "HomeActivity");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunSplashGoOpensBoostAndPolicyLinkShowsPolicy() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        TextView link = splash.findViewById(R.id.main_splash_policy);
        String policy = splash.getString(R.string.main_drawer_policy);
        Spanned text = (Spanned) link.getText();
        assertEquals(policy, text.toString());
        UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
        // The underline must cover the whole policy string: its span length equals the text's
        // length.
        assertEquals(policy.length(), text.getSpanEnd(spans[0]) - text.getSpanStart(spans[0]));

        link.performClick();
        PolicyActivity page = start(PolicyActivity.class, opened(splash, "PolicyActivity"));
        assertEquals(policy, page.getTitle().toString());
        WebView web = page.findViewById(R.id.main_policy_webview);
        // The policy page loads a bundled asset, and the asset itself must contain an html tag.
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("policy.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<html"));
        }
        // The toolbar home item closes the policy page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());

        // On the first run the splash button opens the boost screen rather than home, and finishes
        // the splash.
        splash.findViewById(R.id.main_splash_btn).performClick();
        opened(splash, "BoostActivity");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lockerGuideAfterFirstBoostTurnsSmartLockOn() {
        // The first launch runs the first-run path. Setting KEY_FIRST_SHOW_LOCKER afterwards makes
        // the second splash show the locker guide.
        start(SplashActivity.class);
        prefs.setFlag("KEY_FIRST_SHOW_LOCKER");
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.splash_guide_action_tv).performClick();
        assertTrue(ScreenLockUtils.isScreenLockOn(splash));
        // The toast joins the two tip strings with "\r\n".
        assertEquals(splash.getString(R.string.screen_locker_opened_tips) + "\r\n"
                + splash.getString(R.string.screen_locker_use_tips), ShadowToast.getTextOfLatestToast());
        assertWentHome(splash);
    }

    @Test
    public void lockerGuideSkippedWhileLockOnAndShownOnlyOnce() {
        start(SplashActivity.class);
        prefs.setFlag("KEY_FIRST_SHOW_LOCKER");
        // With smart lock already on, the guide is skipped and the splash goes straight home.
        SmartLockHelper.setEnabled(app, true);
        assertWentHome(start(SplashActivity.class));

        SmartLockHelper.setEnabled(app, false);
        SplashActivity guide = start(SplashActivity.class);
        // Closing the guide leaves the lock off and still goes home.
        guide.findViewById(R.id.splash_guide_close).performClick();
        assertFalse(ScreenLockUtils.isScreenLockOn(guide));
        assertWentHome(guide);

        // A further launch goes home directly: the guide is shown only once.
        assertWentHome(start(SplashActivity.class));
    }

    @Test
    public void ramRingShowsUsedPercentInItsColourBand() {
        int[][] bands = {
                {R.mipmap.main_circle_bg_blue, R.mipmap.main_circle_center_blue},
                {R.mipmap.main_circle_bg_yellow, R.mipmap.main_circle_center_yellow},
                {R.mipmap.main_circle_bg_red, R.mipmap.main_circle_center_red}};
        // Only the ratio matters here: 1000 total with 300 free shows 70 % used before the loop
        // starts.
        TestDevice.setMemory(1000, 300);
        HomeActivity home = start(HomeActivity.class);
        // Pairs of used percent and band index: below 75 is blue, 75 to 79 yellow, 80 and up red.
        // The boundaries are tested on both sides.
        int[][] cases = {{70, 0}, {74, 0}, {75, 1}, {79, 1}, {80, 2}, {95, 2}};
        for (int[] c : cases) {
            // Free memory is 1000 - pct * 10. For example, 75 gives 250 free, and 750 / 1000 = 75
            // % used.
            TestDevice.setMemory(1000, 1000 - c[0] * 10);
            // The first case matches the memory at start, and each later case needs the refresh
            // event for the ring to read memory again.
            if (c[0] != 70) EventBus.getDefault().post("REFRESH_MAIN_DATA_EVENT");
            assertEquals("" + c[0], ((TextView) home.findViewById(R.id.main_fragment_text_ram_tv)).getText());
            assertEquals(bands[c[1]][0], resOf(home.findViewById(R.id.change_circle_view)));
            assertEquals(bands[c[1]][1], resOf(home.findViewById(R.id.change_center_circle)));
        }
    }

    private static int resOf(View v) {
        // Identifies a background by the resource id it was inflated from, since the drawables
        // themselves can't be compared.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchesAreCountedAndRatePromptComesAfterBoostFromSecondLaunch() {
        // The first launch counts as 1 and clears the executed flag, but no rate prompt appears on
        // the first launch.
        prefs.putBoolean("KEY_BOOST_EXCUTED", true);
        start(HomeActivity.class);
        assertEquals(1, prefs.getInt("KEY_APP_START_TIMES", 0));
        assertFalse(prefs.getBoolean("KEY_BOOST_EXCUTED", true));
        assertNull(ShadowDialog.getLatestDialog());

        prefs.putBoolean("KEY_BOOST_EXCUTED", true);
        // From the second launch, a boost since the last launch brings up the rate dialog.
        HomeActivity home = start(HomeActivity.class);
        assertEquals(2, prefs.getInt("KEY_APP_START_TIMES", 0));
        assertDialog(home, R.string.rate_now);
        assertFalse(prefs.getBoolean("KEY_BOOST_EXCUTED", true));
    }

    @Test
    public void ratePromptRespectsRatedAndDeclinedAndAnUpdateRestartsCounting() {
        start(HomeActivity.class);
        // A set dislike flag suppresses the prompt on launch 2, and a set rated flag suppresses it
        // on launch 3.
        prefs.putBoolean("KEY_RATING_BAR_RATED_DISLOVE", true);
        prefs.putBoolean("KEY_BOOST_EXCUTED", true);
        start(HomeActivity.class);
        prefs.putBoolean("KEY_RATING_BAR_RATED_DISLOVE", false);
        prefs.putBoolean("KEY_RATING_BAR_HAS_RATED", true);
        prefs.putBoolean("KEY_BOOST_EXCUTED", true);
        start(HomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        prefs.putBoolean("KEY_RATING_BAR_RATED_DISLOVE", true);
        // Moving the stored update time back by one makes the next launch treat it as an update:
        // the count restarts at 1 and the dislike flag is cleared.
        prefs.putLong("KEY_LAST_UPDATE_TIME", prefs.getLong("KEY_LAST_UPDATE_TIME", 0) - 1);
        start(HomeActivity.class);
        assertEquals(1, prefs.getInt("KEY_APP_START_TIMES", 0));
        assertFalse(prefs.getBoolean("KEY_RATING_BAR_RATED_DISLOVE", true));
    }

    private static void assertDialog(Activity owner, int positiveText) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(owner.getString(positiveText), ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void everyShortcutOpensItsTitledScreen() throws Exception {
        // With storage granted up front, tiles that need it open their screen at once instead of
        // asking.
        shadowOf(app).grantPermissions(STORAGE);
        HomeActivity home = start(HomeActivity.class);
        Object[][] shortcuts = {
                {R.id.main_wifi, "WifiActivity"},
                {R.id.main_battery_layout, "BatterySaverActivity"},
                {R.id.main_clean_layout, "ScanActivity"},
                {R.id.main_cpu_layout, "CpuTempActivity"},
                {R.id.main_boost_rl, "BoostActivity"},
                {R.id.bottom_game_ll, "GameBoostActivity"},
                {R.id.bottom_notice, "NotifySettingsActivity"},
                {R.id.bottom_applock, "ApplockActivity"},
                {R.id.bottom_pic_ll, "DuplicatePicsActivity"},
                {R.id.bottom_storage_ll, "StorageActivity"},
                {R.id.bottom_app_manager_ll, "AppsActivity"},
                {R.id.tools_clean_ll, "ScanActivity"},
                {R.id.tools_cpu_ll, "CpuTempActivity"},
                {R.id.tools_battery_ll, "BatterySaverActivity"},
                {R.id.tools_game_ll, "GameBoostActivity"}};
        for (Object[] s : shortcuts) {
            View tile = home.findViewById((Integer) s[0]);
            tile.performClick();
            Intent intent = opened(home, (String) s[1]);
            // Only tiles that are TextViews carry a title. Their screen is started so its title
            // can be compared with the tile's text.
            if (tile instanceof TextView) {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                Activity screen = start(type.asSubclass(Activity.class), intent);
                assertEquals(((TextView) tile).getText(), screen.getTitle());
            }
        }
        shadowOf(home).clickMenuItem(R.id.main_menu_shuffle);
        opened(home, "ShuffleActivity");
    }

    @Test
    public void storageShortcutsAskPermissionAndShowGuideFromSecondDenial() {
        HomeActivity home = start(HomeActivity.class);
        // On first use a storage tile asks for the permission, and granting it opens the scan
        // screen.
        home.findViewById(R.id.main_clean_layout).performClick();
        answerPermission(home, PERMISSION_GRANTED);
        opened(home, "ScanActivity");

        for (int id : new int[] {R.id.main_clean_layout, R.id.bottom_pic_ll, R.id.bottom_storage_ll, R.id.tools_clean_ll}) {
            // Each tile is tested from the same state, with the first-time flag reset.
            prefs.putBoolean("KEY_PERMISSION_DIALOG_SHOW_FIRST_TIME", true);
            Dialog before = ShadowDialog.getLatestDialog();
            home.findViewById(id).performClick();
            answerPermission(home, PERMISSION_DENIED);
            // A first denial shows no new dialog. A second denial brings up the guide with a
            // settings button.
            assertSame(before, ShadowDialog.getLatestDialog());
            home.findViewById(id).performClick();
            answerPermission(home, PERMISSION_DENIED);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertDialog(home, R.string.permission_guide_settings);
            // Any remaining recorded intents must be permission requests, so a denial never opens
            // the screen. The loop also empties the queue before the next tile.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                assertEquals(ACTION_REQUEST_PERMISSIONS, i.getAction());
            }
        }
    }

    private static void answerPermission(HomeActivity home, int result) {
        // Answers the most recent request as the system would, by feeding its code and permissions
        // back to the activity with the chosen result.
        ShadowActivity.PermissionsRequest req = shadowOf(home).getLastRequestedPermission();
        assertEquals(STORAGE, req.requestedPermissions[0]);
        home.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {result});
        idle();
    }

    @Test
    public void toolsAdShowsWhenPageBecomesVisibleAndOnShowAdEvent() {
        HomeActivity home = start(HomeActivity.class);
        ViewGroup ad = home.findViewById(R.id.tools_fragment_ad_item_container);
        // The tools ad is absent until its page is shown.
        assertEquals(0, ad.getChildCount());
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        idle();
        assertEquals(1, ad.getChildCount());

        // After the views are removed, the SHOW_AD_VIEW event puts the ad back.
        ad.removeAllViews();
        EventBus.getDefault().post("SHOW_AD_VIEW");
        idle();
        assertEquals(1, ad.getChildCount());

        // Choosing the tools page before start() shows that an activity first resumed on that page
        // also loads the ad.
        ActivityController<HomeActivity> onTools = Robolectric.buildActivity(HomeActivity.class).create();
        started.add(onTools);
        ((ViewPager) onTools.get().findViewById(R.id.home_pager)).setCurrentItem(1);
        onTools.start().postCreate(null).resume().visible();
        idle();
        assertEquals(1, ((ViewGroup) onTools.get().findViewById(R.id.tools_fragment_ad_item_container)).getChildCount());
    }
}
