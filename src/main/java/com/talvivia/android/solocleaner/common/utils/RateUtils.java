/*
 * Builds the app's AlertDialogs and routes their buttons to the given listeners or actions. Only
 * createConfirmDialog returns its dialog for the caller to show; the others show theirs at once.
 * Button presses also dismiss the dialog. Closing a dialog with Back or a touch outside calls no
 * listener and stores no flag.
 */
package com.talvivia.android.solocleaner.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.talvivia.android.solocleaner.common.cleaner.MemoryCleaner;
import com.thunder.clean.security.boost.R;

/**
 * The app's dialogs: confirm, app detail, rating and the storage-permission guide.
 */
public final class RateUtils {

    /**
     * Exit is the negative button and continue is the positive one.
     */
    public interface OnConfirmListener {
        void onContinue();

        void onExit();
    }

    /**
     * Gets the item shown whether the button read Ignore or Unignore, so the listener has to check
     * the item's state itself.
     */
    public interface OnIgnoreClickListener {
        void onIgnoreClick(BoostAppInfo item);
    }

    /**
     * Gets the item shown when Stop is pressed.
     */
    public interface OnStopClickListener {
        void onStopClick(BoostAppInfo item);
    }

    private RateUtils() {
    }

    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             String exitText, String continueText,
                                             final OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(exitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setPositiveButton(continueText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onContinue();
                    }
                })
                .create();
    }

    /** The app's name and memory, with Ignore (Unignore for an ignored app) and Stop. */
    public static void showAppDetailDialog(Activity activity, final BoostAppInfo item,
                                           final OnIgnoreClickListener ignoreListener,
                                           final OnStopClickListener stopListener,
                                           MemoryCleaner memoryCleaner) {
        // The larger of the item's own size and MemoryCleaner's last reading wins. For example, 0
        // in the item and 52 MB read gives 52 MB; with neither known, the dialog shows the
        // formatted 0.
        long memory = Math.max(item.getMemorySize(), memoryCleaner.getMemory(item.getPackageName()));
        // Only the neutral button's label follows the item's state; both labels lead to the same
        // listener.
        new AlertDialog.Builder(activity)
                .setTitle(item.getAppName())
                .setMessage(SizeUtils.formatSize(memory))
                .setNeutralButton(item.getState() == BoostAppInfo.STATE_IGNORED
                        ? R.string.boost_detail_unignore : R.string.boost_detail_ignore,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ignoreListener.onIgnoreClick(item);
                            }
                        })
                .setPositiveButton(R.string.boost_detail_stop, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopListener.onStopClick(item);
                    }
                })
                .show();
    }

    /** Rating opens the store page; declining is remembered so the prompt stays away. */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The rated flag is stored before the store is opened, so it is kept
                        // whatever the launch does.
                        PrefsHelper.getInstance().putBoolean("KEY_RATING_BAR_HAS_RATED", true);
                        // The market scheme is handled by an installed app store, with this app's
                        // package as the id.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores a flag separate from rating, so the two outcomes can be
                        // told apart.
                        PrefsHelper.getInstance().putBoolean("KEY_RATING_BAR_RATED_DISLOVE", true);
                    }
                })
                .show();
    }

    /** Explains the storage permission and opens this app's system settings to grant it. */
    public static void showPermissionGuideDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_guide_message)
                .setPositiveButton(R.string.permission_guide_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package URI opens this app's own settings page, where the user can
                        // grant the permission.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
