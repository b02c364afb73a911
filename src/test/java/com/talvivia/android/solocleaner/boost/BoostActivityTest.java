/*
 * Robolectric tests drive the boost screen through its whole flow: the running-apps scan, row
 * selection, the per-app detail dialog, normal and deep boosting, the optimal result, the back
 * dialog, the menu and event-bus closing. Every test starts from setUp's fake device, which has
 * three running apps, memory at 82 % used, and Gamma ("com.c") on the ignore list, and opens the
 * activity through open(). The choreographer is paused, so all animation and posted work advance
 * only through idle() and settle(). Assertions read views by id, render the recycler through
 * list() and rows(), and check kills through TestDevice.KILLED.
 */
package com.talvivia.android.solocleaner.boost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.talvivia.android.boostlibrary.utils.ThreadUtils;
import com.talvivia.android.solocleaner.TestDevice;
import com.talvivia.android.solocleaner.boost.adapter.BoostAdapter;
import com.talvivia.android.solocleaner.boost.utils.ScanHelper;
import com.talvivia.android.solocleaner.boost.view.impl.BoostActivity;
import com.talvivia.android.solocleaner.boost.view.impl.BoostIgnoreRemoveActivity;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;
import com.talvivia.android.solocleaner.settings.utils.SmartLockHelper;
import com.thunder.clean.security.boost.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.MemShadow.class)
public class BoostActivityTest {
    /**
     * Bytes in one mebibyte (1 << 20 = 1048576). It scales TestDevice.setMemory values and the
     * sizes formatted by SizeUtils.
     */
    private static final long MB = 1L << 20;
    /**
     * Shared preferences singleton. Tests seed the ignore list, boost time and flags here and read
     * back what the screen wrote.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    /**
     * Set by open() or by a test directly; tearDown uses it to destroy whichever activity is still
     * alive.
     */
    private ActivityController<BoostActivity> controller;
    private BoostActivity boost;

    @Before
    public void setUp() {
        // With frames paused, looper idling alone would never run animations; each idleFor call
        // now drives frames forward.
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the rings turn without end
        TestDevice.reset();
        TestDevice.serveBoostService();
        // 4000 MB total with 700 MB free gives 3300 MB used, and 3300 / 4000 = 82.5 %.
        TestDevice.setMemory(4000 * MB, 700 * MB); // 82 % used
        // The sizes here are in KB, as kb() assumes: 30000 KB for Alpha, 50000 for Beta and 20000
        // for Gamma.
        TestDevice.runApp("com.a", "Alpha", 11, 30000);
        TestDevice.runApp("com.b", "Beta", 12, 50000);
        TestDevice.runApp("com.c", "Gamma", 13, 20000);
        // Gamma starts ignored, so it lists unchecked and sorts last. The selected total is
        // therefore 50000 + 30000 = 80000 KB.
        prefs.putStringSet(ScanHelper.KEY_IGNORE_LIST, new HashSet<>(Collections.singleton("com.c")));
    }

    @After
    public void tearDown() {
        // Some tests destroy the activity themselves before reopening. Destroying it a second time
        // would throw, hence the isDestroyed check.
        if (controller != null && !boost.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        // setup() runs create through resume and makes the activity visible.
        controller = Robolectric.buildActivity(BoostActivity.class).setup();
        boost = controller.get();
        // Two settle rounds, each of four device settles and frame pairs, leave the scan and both
        // list passes finished before a test asserts.
        settle();
        settle();
    }

    /** Frames run only as the clock moves, and a pending layout holds back posted work until one. */
    private static void settle() {
        // Four rounds because one round's frame can post work that only runs in the next frame,
        // and a pending layout blocks posted work until a frame runs.
        for (int i = 0; i < 4; i++) {
            TestDevice.settle();
            idle(17);
        }
    }

    /** Frame by frame: work posted in one frame runs in the next. */
    private static void idle(long ms) {
        // Steps in whole 16 ms frames. idle(17) runs two frames (t = 0 and 16, so 32 ms), idle(16)
        // runs exactly one, and idle(100) runs seven (112 ms).
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private String text(int id) {
        return ((TextView) boost.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return boost.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView list() {
        // Runs two frames first so any adapter change posted by the last action reaches the list
        // before it is laid out.
        idle(17);
        RecyclerView list = boost.findViewById(R.id.boost_scan_result_recycler);
        // A RecyclerView creates child rows only during layout. A fixed 1000 x 2000 exact measure
        // and layout makes rows exist regardless of window size, and getChildCount then counts
        // bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Each row as "name size checked", or "name checked" while sizes are hidden. */
    private List<String> rows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView size = row.findViewById(R.id.boost_item_size);
            rows.add(((TextView) row.findViewById(R.id.boost_item_name)).getText()
                    + (size.getVisibility() == View.VISIBLE ? " " + size.getText() : "")
                    + " " + ((CompoundButton) row.findViewById(R.id.boost_item_check)).isChecked());
        }
        return rows;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.boost_item_name)).getText())) {
                return row;
            }
        }
        // Throwing an AssertionError here makes a missing row fail the test with the app name
        // instead of a NullPointerException.
        throw new AssertionError(name + " not listed");
    }

    private static String kb(long kb) {
        // Converts KB to bytes before formatting, so expected strings match however SizeUtils
        // rounds and names units.
        return SizeUtils.formatSize(kb * 1024);
    }

    private int colour(int res) {
        return boost.getColor(res);
    }

    private AlertDialog detail(String name) {
        row(name).performClick();
        // Tapping a row opens its detail AlertDialog. The cast fails the test if the latest dialog
        // is some other kind.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void clickBoost() {
        // performClick returns false when no click listener is set, so this also asserts that the
        // button is wired.
        assertTrue(boost.findViewById(R.id.boost_start_btn).performClick());
        settle();
    }

    @Test
    public void scanListsAppsWithoutThenWithSizesAndTheNextOpenUsesTheCache() throws Exception {
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        CountDownLatch atSecond = new CountDownLatch(1);
        // Occupies the ThreadUtils executor until `first` is released, holding back the scan
        // queued after it.
        ThreadUtils.execute(() -> TestDevice.await(first));
        controller = Robolectric.buildActivity(BoostActivity.class).setup();
        boost = controller.get();
        idle(100); // the service connects; the scan without sizes waits behind the first hold
        // The second hold is queued only after the activity's first scan has been submitted, so it
        // sits between that scan and the sized scans.
        ThreadUtils.execute(() -> {
            atSecond.countDown();
            TestDevice.await(second);
        });
        first.countDown();
        // Blocks the test thread until the second hold has started running, so the work queued
        // ahead of it has been taken up before the looper is advanced.
        atSecond.await();
        idle(100); // the list without sizes arrives; the sized scans wait behind the second hold
        assertFalse(BoostAdapter.showSize);
        assertFalse(shown(R.id.boost_start_btn)); // not to be tapped before the sizes are in
        // Header reads used / total: 4000 - 700 = 3300 MB of 4000 MB.
        assertEquals(SizeUtils.formatSize(3300 * MB) + "/" + SizeUtils.formatSize(4000 * MB),
                text(R.id.common_collapsing_description_textview));
        second.countDown();
        settle();
        settle();

        // Checked rows sort by size descending (Beta 50000, Alpha 30000), and ignored Gamma comes
        // last and unchecked.
        assertEquals(Arrays.asList("Beta " + kb(50000) + " true", "Alpha " + kb(30000) + " true",
                "Gamma " + kb(20000) + " false"), rows());
        assertTrue(shown(R.id.boost_start_btn) && boost.findViewById(R.id.boost_start_btn).isEnabled());
        // 50000 + 30000 KB of checked apps, split across the size and unit views.
        assertEquals(kb(80000), text(R.id.common_collapsing_size_textview) + " "
                + text(R.id.common_collapsing_unit_textview));
        // At 82 % used the header text and the boost button both take the red colour.
        int red = colour(R.color.common_red);
        assertEquals(red, ((TextView) boost.findViewById(R.id.common_collapsing_size_textview)).getCurrentTextColor());
        assertEquals(red, ((ColorDrawable) boost.findViewById(R.id.boost_start_btn).getBackground()).getColor());
        // Destroying before reset() proves the second open gets its list from the scan cached by
        // this run.
        controller.pause().stop().destroy();
        settle();

        TestDevice.reset(); // the cache, not the device, gives the next list
        TestDevice.runApp("com.d", "Delta", 14, 1000);
        // 4000 - 1000 = 3000 MB used, and 3000 / 4000 = 75 %, which the next assertions read as
        // the yellow band.
        TestDevice.setMemory(4000 * MB, 1000 * MB); // 75 %: the yellow band
        open();
        idle(1000);
        // Delta, added after reset, is absent, and the three cached rows return unchanged, sizes
        // included.
        assertEquals(Arrays.asList("Beta " + kb(50000) + " true", "Alpha " + kb(30000) + " true",
                "Gamma " + kb(20000) + " false"), rows());
        assertEquals("75", text(R.id.common_collapsing_size_flip_textview));
        assertEquals(colour(R.color.common_yellow),
                ((ColorDrawable) boost.findViewById(R.id.boost_start_btn).getBackground()).getColor());
    }

    @Test
    public void uncheckingRowsChangesSelectedSizeAndHidesButtonAtZero() {
        open();
        // Unchecking Alpha leaves only Beta's 50000 KB selected.
        row("Alpha").findViewById(R.id.boost_item_check).performClick();
        assertEquals(kb(50000), text(R.id.common_collapsing_size_textview) + " "
                + text(R.id.common_collapsing_unit_textview));
        row("Beta").findViewById(R.id.boost_item_check).performClick();
        // With both checked rows off, the selected size is "0" and the boost button hides.
        assertEquals("0", text(R.id.common_collapsing_size_textview));
        assertFalse(shown(R.id.boost_start_btn));
        // Checking the ignored Gamma shows the button again: an ignored app can still be selected
        // by hand.
        row("Gamma").findViewById(R.id.boost_item_check).performClick();
        assertTrue(shown(R.id.boost_start_btn));
        assertTrue(boost.findViewById(R.id.boost_start_btn).isEnabled());
    }

    @Test
    public void detailDialogIgnoresUnignoresTheLargestBackToTheTopAndStopsAnIgnoredApp() {
        open();
        AlertDialog beta = detail("Beta");
        // The neutral button's text flips between ignore and unignore depending on whether the app
        // is on the ignore list.
        assertEquals(boost.getString(R.string.boost_detail_ignore),
                beta.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        beta.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Ignoring Beta unchecks it and moves it below the checked rows, still ahead of the
        // smaller ignored Gamma, and adds "com.b" to the stored ignore list.
        assertEquals(Arrays.asList("Alpha " + kb(30000) + " true", "Beta " + kb(50000) + " false",
                "Gamma " + kb(20000) + " false"), rows());
        assertTrue(prefs.getStringSet(ScanHelper.KEY_IGNORE_LIST).contains("com.b"));

        beta = detail("Beta");
        assertEquals(boost.getString(R.string.boost_detail_unignore),
                beta.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        beta.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Unignoring rechecks Beta and puts it back on top by size.
        assertEquals(Arrays.asList("Beta " + kb(50000) + " true", "Alpha " + kb(30000) + " true",
                "Gamma " + kb(20000) + " false"), rows());
        assertFalse(prefs.getStringSet(ScanHelper.KEY_IGNORE_LIST).contains("com.b"));

        // The positive button stops Gamma even though it is ignored and unchecked, then drops only
        // its row.
        detail("Gamma").getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // ignored, unchecked
        settle();
        assertEquals(Collections.singletonList("com.c"), TestDevice.KILLED);
        assertEquals(Arrays.asList("Beta " + kb(50000) + " true", "Alpha " + kb(30000) + " true"), rows());
        // A single-app stop reports through a toast and never shows the boosting layout.
        assertEquals(boost.getString(R.string.boost_boosted), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.boost_boosting_layout));
    }

    @Test
    public void withoutOverlayPermissionBoostFreesCheckedAppsThenShowsInterstitialAndResult() {
        open();
        clickBoost();
        // Only the checked apps are killed, in list order. Ignored Gamma is left running.
        assertEquals(Arrays.asList("com.a", "com.b"), TestDevice.KILLED);
        assertTrue(shown(R.id.boost_boosting_layout));
        assertTrue(boost.findViewById(R.id.boost_boosted_free_size).isShown());
        assertTrue(boost.findViewById(R.id.boost_boosted_freed).isShown());
        // Three seconds let the freed-size count finish, so it must match the header's selected
        // size.
        idle(3000);
        assertEquals(text(R.id.common_collapsing_size_textview), text(R.id.boost_boosted_free_size));
        // A finished boost clears the boost-needed state and sets the executed flag that
        // HomeFlowTest's rate prompt reads.
        assertFalse(prefs.isBoostNeeded());
        assertTrue(prefs.getBoolean("KEY_BOOST_EXCUTED", false));
        idle(2000);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The interstitial is a plain Dialog, not an AlertDialog, and the result data stays hidden
        // until it is dismissed.
        assertTrue("interstitial shown", ad.isShowing() && !(ad instanceof AlertDialog));
        assertFalse(shown(R.id.boost_boosted_result_data_lLyt));
        ad.dismiss();
        idle(1000);
        assertTrue(shown(R.id.boost_boosted_result_data_lLyt));
        assertFalse(shown(R.id.boost_boosted_result_layout));
        // Once the result is up, back finishes at once. backBeforeResultAsksToContinueOrExit
        // covers the earlier case, where a dialog appears.
        boost.onBackPressed(); // the result is up: back leaves without asking
        assertTrue(boost.isFinishing());
    }

    @Test
    public void deepBoostNeedsUsageAccessThenRunsOverTheScreenAndShowsDeepResult() throws Exception {
        AppOpsManager appOps = (AppOpsManager) TestDevice.app().getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is denied and overlays are allowed, so the first boost tap must stop at the
        // usage-access check.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                TestDevice.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(true);
        open();
        clickBoost();
        // Nothing is killed, the button remains, and the collapsing title layout is hidden.
        assertTrue(TestDevice.KILLED.isEmpty());
        assertTrue(shown(R.id.boost_start_btn));
        assertFalse(shown(R.id.common_custom_title_layout));

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                TestDevice.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With usage access now granted, the same tap starts the deep boost.
        assertTrue(boost.findViewById(R.id.boost_start_btn).performClick());
        // After one frame only the first app is stopped. Each step waits for a frame before the
        // next kill.
        idle(16); // one frame: each step's text change holds the next step until the next frame
        assertEquals(Collections.singletonList("com.a"), TestDevice.KILLED);
        // The deep boost draws mBoostingLayout over the screen. The private field is read by
        // reflection because that view is not the one in the activity's own layout, as
        // assertNotSame checks.
        Field field = BoostActivity.class.getDeclaredField("mBoostingLayout");
        field.setAccessible(true);
        View overlay = (View) field.get(boost);
        assertNotSame(boost.findViewById(R.id.boost_boosting_layout), overlay);
        TextView progress = overlay.findViewById(R.id.boost_deep_boosted_optimal_txt);
        assertTrue(progress.isShown());
        // Progress text is formatted from step 1 of 2 and the current app's label.
        assertEquals(boost.getString(R.string.boost_boosting_progress, 1, 2, "Alpha"), progress.getText().toString());
        settle();
        assertEquals(Arrays.asList("com.a", "com.b"), TestDevice.KILLED);
        assertTrue(overlay.isAttachedToWindow());
        // The overlay stays attached after both kills and shows the 80000 KB freed.
        assertEquals(kb(80000), ((TextView) overlay.findViewById(R.id.boost_boosted_free_size)).getText()
                + " " + ((TextView) overlay.findViewById(R.id.boost_boosted_free_unit)).getText());
        idle(3000);
        assertTrue(prefs.getBoolean("KEY_BOOST_EXCUTED", false));
        assertTrue(shown(R.id.common_result_page_top_layout));
        assertEquals(kb(80000), text(R.id.common_result_page_size_textview) + " "
                + text(R.id.common_result_page_unit_textview));
        // After the count animation the result page shows the same 80000 KB, and the overlay is
        // removed from the window.
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void optimalResultWhenNoBoostIsNeededOrNothingRuns() {
        // A just-saved boost time makes the first open skip scanning and go straight to the
        // optimal result.
        prefs.saveBoostTime();
        open();
        idle(2000);
        assertTrue(shown(R.id.boost_boosted_optimal_txt));
        assertTrue(shown(R.id.boost_boosting_layout));
        assertTrue(TestDevice.KILLED.isEmpty());
        controller.pause().stop().destroy();

        // Clearing the boost time and the process list shows that an empty scan also ends at the
        // optimal text.
        prefs.putLong("KEY_BOOST_TIME", 0);
        shadowOf(TestDevice.activityManager()).setProcesses(new ArrayList<>());
        // Clears the dialogs of the first round so the count below covers only the second open.
        ShadowDialog.reset();
        open();
        idle(2000);
        settle();
        assertTrue(shown(R.id.boost_boosted_optimal_txt));
        assertEquals(0, list().getChildCount());
        // An empty scan still shows the interstitial, exactly once.
        assertEquals("one round, one interstitial", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backBeforeResultAsksToContinueOrExit() {
        shadowOf(TestDevice.activityManager()).setIsLowRamDevice(true);
        open();
        // Before the result, back opens a continue-or-exit dialog instead of finishing.
        boost.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(boost.getString(R.string.boost_back_dialog_continue),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Continue resumes with a normal boost: both checked apps are killed and the screen stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("com.a", "com.b"), TestDevice.KILLED);
        assertFalse(boost.isFinishing());

        boost.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Finishing is observed only after a frame runs.
        idle(17);
        assertTrue(boost.isFinishing());
    }

    @Test
    public void menuOpensGameBoostAndIgnoreListWhoseRemovalReachesTheList() {
        open();
        shadowOf(boost).clickMenuItem(R.id.boost_menu_game_boost);
        // getNextStartedActivity consumes each started intent, so the second menu click is checked
        // against its own intent.
        assertTrue(shadowOf(boost).getNextStartedActivity().getComponent().getClassName().endsWith(".GameBoostActivity"));
        shadowOf(boost).clickMenuItem(R.id.boost_menu_ignore_list);
        Intent next = shadowOf(boost).getNextStartedActivity();
        assertEquals(BoostIgnoreRemoveActivity.class.getName(), next.getComponent().getClassName());

        // The ignore-list screen is built from the recorded intent while the boost screen is still
        // alive, so a change made there can be seen in the boost list.
        BoostIgnoreRemoveActivity ignores = Robolectric.buildActivity(BoostIgnoreRemoveActivity.class, next).setup().get();
        ListView list = (ListView) ((ViewGroup) ignores.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Gamma", list.getItemAtPosition(0));
        // The ignored row is drawn at half alpha in the boost list.
        assertEquals(0.5f, row("Gamma").getAlpha(), 0);
        // Tapping the entry removes it from this list and from the stored ignore list, and the
        // boost row returns to full alpha.
        list.performItemClick(null, 0, 0);
        assertEquals(0, list.getCount());
        assertFalse(prefs.getStringSet(ScanHelper.KEY_IGNORE_LIST).contains("com.c"));
        assertEquals(1f, row("Gamma").getAlpha(), 0);
    }

    @Test
    public void finishEventClosesTheScreenOtherMessagesDoNot() {
        open();
        // Events are plain strings on the default EventBus. Only "EVENT_FINISH" closes the screen.
        EventBus.getDefault().post("SHOW_AD_VIEW");
        assertFalse(boost.isFinishing());
        EventBus.getDefault().post("EVENT_FINISH");
        assertTrue(boost.isFinishing());
    }

    @Test
    public void screenLockerCheckboxTurnsSmartLockOnWhenBoosting() {
        shadowOf(TestDevice.activityManager()).setIsLowRamDevice(true);
        open();
        CompoundButton box = boost.findViewById(R.id.boost_scan_screen_locker_checkbox);
        // The screen-locker checkbox starts checked and shown here, with the low-RAM flag set.
        assertTrue(box.isChecked());
        assertTrue(shown(R.id.boost_scan_screen_locker_layout));
        clickBoost();
        // Boosting with the box checked turns the screen lock on.
        assertTrue(ScreenLockUtils.isScreenLockOn(boost));
        controller.pause().stop().destroy();

        // Disabling smart lock and clearing the boost time lets the second open scan again instead
        // of showing the optimal result.
        SmartLockHelper.setEnabled(boost.getApplicationContext(), false);
        prefs.putLong("KEY_BOOST_TIME", 0);
        open();
        ((CompoundButton) boost.findViewById(R.id.boost_scan_screen_locker_checkbox)).setChecked(false);
        clickBoost();
        // With the box unchecked, boosting leaves the screen lock off.
        assertFalse(ScreenLockUtils.isScreenLockOn(boost));
    }
}
