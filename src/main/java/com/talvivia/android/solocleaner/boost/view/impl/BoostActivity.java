/*
 * Scans running apps, lists them with their memory use, lets the user pick which to stop, and then
 * plays a boost animation followed by a result page with feeds and an optional interstitial ad.
 * When the prefs say no boost is needed, the activity skips the scan and shows the optimal result
 * at once; otherwise it binds BoostService and, once connected, loads the ignore list and fills
 * the list from the cache or from two service passes (first without sizes, then with sizes).
 * Selection and ignore changes all go through mSortedItems, which the adapter shows, and each one
 * refreshes the header size and the boost button. A boost takes one of three paths in startBoost
 * (plain, usage-access prompt, or deep). The service's progress and finish callbacks then drive
 * the result animations, which end in showAdOrResult and showResult.
 */
package com.talvivia.android.solocleaner.boost.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvivia.android.boostlibrary.boost.BoostManager;
import com.talvivia.android.boostlibrary.boost.BoostService;
import com.talvivia.android.boostlibrary.deepboost.DeepBoostCallbacks;
import com.talvivia.android.boostlibrary.model.BoostAppInfo;
import com.talvivia.android.boostlibrary.model.BoostProgress;
import com.talvivia.android.boostlibrary.utils.BoostItemUtils;
import com.talvivia.android.boostlibrary.utils.BoostListLoader;
import com.talvivia.android.boostlibrary.utils.DeepBoostUtils;
import com.talvivia.android.boostlibrary.utils.SizeUtils;
import com.talvivia.android.boostlibrary.utils.ThreadUtils;
import com.talvivia.android.lib.ads.SoloAdListener;
import com.talvivia.android.solocleaner.boost.adapter.AdapterCallbacks;
import com.talvivia.android.solocleaner.boost.adapter.BoostAdapter;
import com.talvivia.android.solocleaner.boost.di.BoostComponent;
import com.talvivia.android.solocleaner.boost.di.BoostModule;
import com.talvivia.android.solocleaner.boost.event.IgnoreChangeEvent;
import com.talvivia.android.solocleaner.boost.presenter.BoostPresenter;
import com.talvivia.android.solocleaner.boost.utils.BoostHelper;
import com.talvivia.android.solocleaner.boost.utils.BoostUtils;
import com.talvivia.android.solocleaner.boost.utils.ScanHelper;
import com.talvivia.android.solocleaner.boost.widget.BoostAnimView;
import com.talvivia.android.solocleaner.boost.widget.FlipLayout;
import com.talvivia.android.solocleaner.common.base.di.ActivityModule;
import com.talvivia.android.solocleaner.common.base.presenter.impl.BasePresenter;
import com.talvivia.android.solocleaner.common.base.view.impl.BaseActivity;
import com.talvivia.android.solocleaner.common.cleaner.MemoryCleaner;
import com.talvivia.android.solocleaner.common.utils.AnalyticsTracker;
import com.talvivia.android.solocleaner.common.utils.AppUtils;
import com.talvivia.android.solocleaner.common.utils.AppVisibility;
import com.talvivia.android.solocleaner.common.utils.CacheUtils;
import com.talvivia.android.solocleaner.common.utils.ColorUtils;
import com.talvivia.android.solocleaner.common.utils.DimenUtils;
import com.talvivia.android.solocleaner.common.utils.Logger;
import com.talvivia.android.solocleaner.common.utils.MemoryUtils;
import com.talvivia.android.solocleaner.common.utils.NumberAnimator;
import com.talvivia.android.solocleaner.common.utils.PrefsHelper;
import com.talvivia.android.solocleaner.common.utils.RateUtils;
import com.talvivia.android.solocleaner.common.utils.SizeFormatter;
import com.talvivia.android.solocleaner.common.utils.StorageDirs;
import com.talvivia.android.solocleaner.common.utils.UsageAccess;
import com.talvivia.android.solocleaner.common.utils.ViewUtils;
import com.talvivia.android.solocleaner.common.widget.ResultPageFeedView;
import com.talvivia.android.solocleaner.common.widget.animation.AnimUtils;
import com.talvivia.android.solocleaner.common.widget.checkbox.IndeterminateCheckBox;
import com.talvivia.android.solocleaner.main.view.impl.HomeActivity;
import com.talvivia.android.solocleaner.screenLock.screen.service.ScreenLockManager;
import com.talvivia.android.solocleaner.screenLock.utils.ScreenLockUtils;
import com.talvivia.android.solocleaner.settings.utils.SmartLockHelper;
import com.talvivia.android.solocleaner.settings.widget.Toggle;
import com.tencent.bugly.crashreport.CrashReport;
import com.thunder.clean.security.boost.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Service, loader, deep-boost, adapter, memory-cleaner and dialog callbacks all land on this one
 * activity and read and write the same fields, so the order in which they arrive decides what is
 * shown.
 */
public final class BoostActivity extends
  BaseActivity<BoostPresenter, Object>
  implements
  BoostManager.BoostListener,
  BoostListLoader.WithoutSizeListener,
  BoostListLoader.WithSizeListener,
  DeepBoostCallbacks.PermissionListener,
  DeepBoostCallbacks.InterruptListener,
  AdapterCallbacks.OnItemActionListener,
  AdapterCallbacks.OnSelectionListener,
  MemoryCleaner.Callback,
  RateUtils.OnIgnoreClickListener,
  RateUtils.OnStopClickListener {

  /**
   * Returned by getPresenterProvider and cast to BoostPresenter to add or remove ignored packages.
   */
  @Inject
  BasePresenter<BoostPresenter> presenter;
  @Inject
  BoostHelper boostHelper;
  /**
   * Shared by the header percent count, the freed-size count and the final result animation;
   * onCachedItemsLoaded starts its count from lastValue, so a new count continues from the old
   * one.
   */
  @Inject
  NumberAnimator numberAnimator;
  /**
   * Bound by ButterKnife from the activity layout, but initDeepBoostingLayout points it at the
   * title inside the inflated deep-boost layout instead.
   */
  @BindView(R.id.common_custom_title_layout)
  View mCustomTitleLayout;
  @BindView(R.id.common_toolbar_title_txt)
  TextView mTitleTxt;
  @BindView(R.id.common_collapsing_size_flip_textview)
  TextView mSizeFlipTxt;
  @BindView(R.id.common_collapsing_size_textview)
  TextView mSizeTxt;
  @BindView(R.id.common_collapsing_unit_flip_textview)
  TextView mSizeUnitFlipTxt;
  @BindView(R.id.common_collapsing_unit_textview)
  TextView mSizeUnitTxt;
  @BindView(R.id.common_collapsing_description_textview)
  TextView mSelectedApps;
  @BindView(R.id.common_collapsing_desc_txt)
  TextView mDescTxt;
  @BindView(R.id.common_collapsing_desc_flip_textview)
  TextView mDescFlipTxt;
  @BindView(R.id.boost_start_btn)
  ImageButton mBoostBtn;
  @BindView(R.id.boost_loading_layout)
  View mBoostLoadingLayout;
  @BindView(R.id.boost_top_layout)
  View mTopLayout;
  @BindView(R.id.boost_scan_permission_switch)
  Toggle mPermissionSwitch;
  @BindView(R.id.common_loading_center_pgb)
  CircularProgressView mLoading;
  @BindView(R.id.boost_scan_result_recycler)
  RecyclerView mRecyclerView;
  @BindView(R.id.common_collapsing_easyfilpView)
  FlipLayout mEasyFlipView;
  @BindView(R.id.boost_scan_middle_layout)
  View mPermissionLayout;
  @BindView(R.id.boost_scan_screen_locker_checkbox)
  IndeterminateCheckBox mScreenLockerCheckbox;
  @BindView(R.id.boost_scan_screen_locker_layout)
  RelativeLayout mScreenLockerLayout;
  @BindView(R.id.common_toolbar)
  Toolbar mToolbar;
  /**
   * Only assigned when MemoryUtils.isCollapsingSupported() is true, and every use checks the same
   * condition first.
   */
  private CollapsingToolbarLayout mCollapsingToolbar;
  /**
   * These result views are null until initBoostingLayout or initDeepBoostingLayout looks them up
   * inside mBoostingLayout; mOptimalTxt is only set by the first of the two.
   */
  private View mBoostedResultLayout;
  private View mBoostedSizeLayout;
  private View mBoostingLayout;
  private View mBoostedResultDataLayout;
  private TextView mFreeSizeTxt;
  private TextView mFreeUnitTxt;
  private TextView mOptimalTxt;
  private TextView mFreedTxt;
  private TextView mDeepOptimalTxt;
  /**
   * Created only outside local mode, together with the service binding.
   */
  private MemoryCleaner mMemoryCleaner;
  /**
   * Set when the service connects and cleared on disconnect, so it is null both before the
   * connection and after it drops.
   */
  private BoostService mBoostService;
  /**
   * Created in onMemoryLoaded only when there are items, and holds a reference to the mSortedItems
   * list object.
   */
  private BoostAdapter mAdapter;
  /**
   * Together with mSelectedItem, marks a boost that stops one app from the detail dialog rather
   * than the whole selection.
   */
  private boolean mSingleAppStop;
  private BoostAppInfo mSelectedItem;
  /**
   * Set only on the deep-boost path; it turns off the interstitial in showAdOrResult, keeps the
   * result layout visible in showResult, and is saved to prefs in onDestroy.
   */
  private boolean mDeepClean;
  /**
   * mBoostItems holds the list as it came from the service or the cache; mSortedItems is the
   * sorted list the adapter shows, with normal items before ignored ones.
   */
  private List<BoostAppInfo> mBoostItems = new ArrayList<>();
  private List<BoostAppInfo> mSortedItems = new ArrayList<>();
  /**
   * Created with the activity on the UI thread; onDestroy drops every pending callback, including
   * the delayed title and result runnables.
   */
  private Handler mHandler = new Handler();
  private boolean mLocalMode;
  /**
   * Filled only on a fresh scan, so that the sized pass in onBoostListLoaded uses the same ignore
   * list as the first pass.
   */
  private List<String> mIgnoreList = new ArrayList<>();
  /**
   * When the service connects, it registers this activity for permission and interrupt events and
   * then loads the ignore list; the scan only starts from inside that callback.
   */
  private ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mBoostService = ((BoostService.LocalBinder) service).getService();
      mBoostService.setPermissionListener(BoostActivity.this);
      mBoostService.setInterruptListener(BoostActivity.this);
      ScanHelper.loadIgnoreList(new ScanHelper.ScanResultCallback() {
        @Override public void onIgnoreListLoaded(List<String> list) {
          Logger.debug("BOOST_TAG", "onIgnoreGot");
          // Starts the header percent animation and computes mMemoryPercent, which both paths
          // below use for colors.
          startLoadingAnim();
          if (PrefsHelper.getInstance().isBoostItemsCached()) {
            Logger.debug("BOOST_TAG", "onIgnoreGot PreferencesHelper");
            // A cached list already has sizes, so the service scan is skipped entirely.
            onCachedItemsLoaded(BoostActivity.this.loadCachedItems());
          } else {
            Logger.debug("BOOST_TAG", "onIgnoreGot getBoostListsWithoutSize");
            mIgnoreList = list;
            // First of two passes; its result comes back to onBoostListLoaded.
            mBoostService.getBoostListsWithoutSize(BoostActivity.this, list);
          }
          Logger.debug("BOOST_TAG", "onIgnoreGot End");
        }
      });
    }

    // Releases the service here as well, because onDestroy only releases it when mBoostService is
    // still non-null.
    @Override public void onServiceDisconnected(ComponentName name) {
      if (mBoostService != null) {
        mBoostService.release();
        mBoostService = null;
      }
    }
  };
  private PrefsHelper mPrefs;
  private Dialog mExitDialog;
  private RelativeLayout mFreeLayout;
  private View mWaveView;
  private View mResultSizeTxt;
  private View mResultTopLayout;
  private BoostAnimView mBoostAnimView;
  private ResultPageFeedView mFeedView;
  /**
   * Running sum of freed bytes, which onBoostProgress adds to and startBoost resets.
   */
  private long mBoostedTotal;
  private boolean mBoostStarted = false;
  /**
   * Set when the optimal or boosted animation ends; from then on, back exits without a dialog and
   * a newly loaded ad is shown at once.
   */
  private boolean mAnimationDone;
  /**
   * True while an interstitial covers the result, so that closing the ad shows the result page.
   */
  private boolean mPendingAdExit;
  /**
   * Set by an interrupted deep boost and consumed in onStart.
   */
  private boolean mNeedRedirect;
  /**
   * True from the start of the loading animation until the list is shown; it picks the analytics
   * event on back navigation.
   */
  private boolean mScanning;
  /**
   * Used-memory percentage from startLoadingAnim; it drives the header count, the scrim and button
   * colors, and is saved before a boost.
   */
  private int mMemoryPercent;
  private boolean mDeepBoostDone;
  /**
   * Handles the two timing orders of the interstitial: an ad that loads after the animation is
   * shown straight away, and closing an ad that was shown in place of the result brings up the
   * result.
   */
  SoloAdListener adListener = new SoloAdListener() {

    @Override public void onAdLoaded() {
      super.onAdLoaded();
      if (mAnimationDone) {
        mFeedView.showInterstitialAd();
      }
    }

    @Override public void onAdClosed() {
      if (mPendingAdExit) {
        // No delay, since the ad has already taken the place of the usual pause before the result.
        showResult(0L);
      }
      mFeedView.onInterstitialAdClosed();
    }
  };

  /**
   * Starts the activity with no extras, so onCreate reads sourceType as 0 and tracks no source
   * event.
   */
  public static void launch(Context context) {
    context.startActivity(new Intent(context, BoostActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    Intent intent = getIntent();
    if (intent != null) {
      // Only the values 1 and 2 track an event; a missing extra defaults to 0 and tracks nothing.
      int sourceType = intent.getIntExtra("sourceType", 0);
      if (sourceType == 1) {
        AnalyticsTracker.track("click_toggle_boost");
      } else if (sourceType == 2) {
        AnalyticsTracker.track("click_noti_boost");
      }
      // Runs on every open; onNewIntent repeats these two calls when an existing instance is
      // brought back.
      BoostUtils.cancelBoostNotification(this);
      ScreenLockManager.getInstance(this).refreshState();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    BoostUtils.cancelBoostNotification(this);
    ScreenLockManager.getInstance(this).refreshState();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppVisibility.getInstance().setCurrentActivity(this);
    // Runs again on every resume so that the screen-lock row and the toolbar height match the
    // current lock state.
    adjustToolbarHeight();
  }

  private void initViews() {
    setSupportActionBar(mToolbar);
    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      bar.setDisplayHomeAsUpEnabled(true);
      bar.setDisplayShowTitleEnabled(false);
      mTitleTxt.setText(getString(R.string.boost_title));
    }
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackClick();
      }
    });
    mPrefs = PrefsHelper.getInstance();
    // With no boost needed, there is no service, no memory cleaner and no scan; the optimal result
    // is shown directly.
    mLocalMode = !mPrefs.isBoostNeeded();
    if (mLocalMode) {
      showOptimalResult();
    } else {
      mMemoryCleaner = new MemoryCleaner(getApplicationContext());
      // The rest of the scan continues in mServiceConnection once the bind completes.
      bindService(new Intent(this, BoostService.class), mServiceConnection, BIND_AUTO_CREATE);
    }
    if (MemoryUtils.isCollapsingSupported()) {
      mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(
          R.id.boost_scan_collapsing_layout);
    }
    // Subscribes callFinish and onIgnoresChange to the event bus.
    registerEventBus();
  }

  /**
   * Uses the boosting layout already in the activity, hides the freed and progress texts, and
   * posts the animation so that it runs after the current UI pass.
   */
  private void showOptimalResult() {
    initBoostingLayout();
    mFreedTxt.setVisibility(View.GONE);
    mDeepOptimalTxt.setVisibility(View.GONE);
    mBoostedSizeLayout.post(new Runnable() {
      @Override public void run() {
        playOptimalAnim();
        showTitleLayout(0L);
      }
    });
  }

  /**
   * Looks up every result view inside the in-layout boosting view; the anim view is put in
   * non-scan mode.
   */
  private void initBoostingLayout() {
    mBoostingLayout = findViewById(R.id.boost_boosting_layout);
    mBoostingLayout.setVisibility(View.VISIBLE);
    mBoostingLayout.findViewById(R.id.common_custom_title_img)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onBackClick();
          }
        });
    mBoostedResultDataLayout = mBoostingLayout.findViewById(R.id.boost_boosted_result_data_lLyt);
    mBoostAnimView = (BoostAnimView) mBoostingLayout.findViewById(R.id.boost_boosting_anim_view);
    mBoostedResultLayout = mBoostingLayout.findViewById(R.id.boost_boosted_result_layout);
    mOptimalTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_optimal_txt);
    mBoostedSizeLayout = mBoostingLayout.findViewById(R.id.boost_boosted_size_layout);
    mWaveView = mBoostingLayout.findViewById(R.id.boost_boosted_waveview);
    mFreedTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_freed);
    mDeepOptimalTxt =
      (TextView) mBoostingLayout.findViewById(R.id.boost_deep_boosted_optimal_txt);
    mFreeSizeTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_free_size);
    mFreeUnitTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_free_unit);
    mFreeLayout = (RelativeLayout) mBoostingLayout.findViewById(R.id.boost_boosted_free_layout);
    mFeedView = (ResultPageFeedView) mBoostingLayout.findViewById(R.id.common_result_page_feed_view);
    mResultSizeTxt = mBoostingLayout.findViewById(R.id.common_result_page_size_textview);
    mFeedView.setOnInterstitialAdClickListener(adListener);
    mFeedView.attach(this);
    mBoostAnimView.setScanView(false);
  }

  /**
   * Inflates a fresh boosting layout with no parent, which startBoost hands to the service for the
   * deep boost. Its back button stops the deep boost before leaving. The result top layout and the
   * feed view still come from the activity layout, not from the inflated one.
   */
  private void initDeepBoostingLayout() {
    mBoostingLayout = LayoutInflater.from(this).inflate(R.layout.boost_boosting_layout, null);
    mBoostingLayout.setVisibility(View.VISIBLE);
    mBoostingLayout.findViewById(R.id.common_custom_title_img)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            exitDeepBoost(false);
            onBackClick();
          }
        });
    mBoostedResultDataLayout = mBoostingLayout.findViewById(R.id.boost_boosted_result_data_lLyt);
    mBoostAnimView = (BoostAnimView) mBoostingLayout.findViewById(R.id.boost_boosting_anim_view);
    mBoostedResultLayout = mBoostingLayout.findViewById(R.id.boost_boosted_result_layout);
    mBoostedSizeLayout = mBoostingLayout.findViewById(R.id.boost_boosted_size_layout);
    mWaveView = mBoostingLayout.findViewById(R.id.boost_boosted_waveview);
    mFreedTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_freed);
    mDeepOptimalTxt =
      (TextView) mBoostingLayout.findViewById(R.id.boost_deep_boosted_optimal_txt);
    mFreeSizeTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_free_size);
    mFreeUnitTxt = (TextView) mBoostingLayout.findViewById(R.id.boost_boosted_free_unit);
    mFreeLayout = (RelativeLayout) mBoostingLayout.findViewById(R.id.boost_boosted_free_layout);
    mCustomTitleLayout = mBoostingLayout.findViewById(R.id.common_custom_title_layout);
    mResultSizeTxt = mBoostingLayout.findViewById(R.id.common_result_page_size_textview);
    // Pushes the title below the status bar once its layout params exist; the listener removes
    // itself so the margin is set only once.
    mCustomTitleLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            mCustomTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            RelativeLayout.LayoutParams titleLayoutParams =
                (RelativeLayout.LayoutParams) mCustomTitleLayout.getLayoutParams();
            titleLayoutParams.setMargins(0, DimenUtils.getStatusBarHeight(BoostActivity.this), 0, 0);
            mCustomTitleLayout.setLayoutParams(titleLayoutParams);
          }
        });
    mResultTopLayout = findViewById(R.id.common_result_page_top_layout);
    mFeedView = (ResultPageFeedView) findViewById(R.id.common_result_page_feed_view);
    mFeedView.setOnInterstitialAdClickListener(adListener);
    mFeedView.attach(this);
    mBoostAnimView.setScanView(true);
  }

  /**
   * With clean, the deep boost is finished normally. Without it, the boost is stopped, a
   * NullPointerException from the stop is reported to CrashReport instead of propagating, and the
   * task is cleared back to main whether or not the stop threw.
   */
  private void exitDeepBoost(boolean clean) {
    if (mBoostService != null) {
      if (clean) {
        mBoostService.finishDeepBoost();
      } else {
        try {
          mBoostService.stopDeepBoost();
        } catch (NullPointerException e) {
          CrashReport.postCatchedException(e);
        }
        AppUtils.clearTaskAndGoMain(this);
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // After an interrupted deep boost, the next start relaunches a fresh instance and finishes
    // this one.
    if (redirectIfNeeded()) {
      return;
    }
  }

  private boolean redirectIfNeeded() {
    if (mNeedRedirect) {
      launch(this);
      finish();
      return true;
    } else {
      return false;
    }
  }

  /**
   * itemCount is 1 while the screen-lock row is visible and 0 when the lock is already on. For
   * example, a visible row gives a toolbar of 56 + 60 = 116 dp and 60 dp of bottom padding; a
   * hidden row gives 56 dp and no padding.
   */
  private void adjustToolbarHeight() {
    final int itemCount = updateScreenLocker() ? 0 : 1;
    Logger.debug("BOOST_TOOLBAR", "itemCount=" + itemCount);
    if (MemoryUtils.isCollapsingSupported()) {
      mToolbar.post(new Runnable() {
        @Override public void run() {
          ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
          params.height = DimenUtils.dp2px(BoostActivity.this, (itemCount * 60) + 56);
          mToolbar.setLayoutParams(params);
          mTopLayout.setPadding(0, 0, 0, DimenUtils.dp2px(BoostActivity.this, itemCount * 60));
        }
      });
      // Setting the same layout params again after 100 ms makes the recycler request a new layout
      // against the new toolbar height.
      mRecyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          mRecyclerView.setLayoutParams(mRecyclerView.getLayoutParams());
        }
      }, 100);
    }
  }

  /**
   * Returns true, and hides the row, only when the screen lock is already on; otherwise the row is
   * shown and the checkbox mirrors the saved preference.
   */
  private boolean updateScreenLocker() {
    if (ScreenLockUtils.isScreenLockOn(this)) {//已经开启锁屏
      mScreenLockerCheckbox.setChecked(true);
      mScreenLockerLayout.setVisibility(View.GONE);
      return true;
    } else {
      if (PrefsHelper.getInstance().isScreenLockerChecked()) {
        mScreenLockerCheckbox.setChecked(true);
        mScreenLockerLayout.setVisibility(View.VISIBLE);
      } else {
        mScreenLockerCheckbox.setChecked(false);
        mScreenLockerLayout.setVisibility(View.VISIBLE);
      }
      return false;
    }
  }

  /**
   * Event-bus hook: only the exact string "EVENT_FINISH" finishes the activity, and any other
   * string is ignored.
   */
  @Subscribe public void callFinish(String msg) {
    if (msg.equals("EVENT_FINISH")) {
      finish();
    }
  }

  @Override protected void onNavigateBack() {
    super.onNavigateBack();
    // Tracks a different event depending on whether the scan is still running.
    if (mScanning) {
      AnalyticsTracker.track("click_scanboost_return");
    } else {
      AnalyticsTracker.track("click_boost_return");
    }
  }

  /**
   * Also reached from system back and the toolbar arrow. Once a result animation has ended, it
   * exits; before that, it asks for confirmation, unless the activity is already finishing.
   */
  @OnClick(R.id.common_result_page_back_img) public void onBackClick() {
    if (mAnimationDone) {
      exitPage();
    } else if (!isFinishing()) {
      showExitDialog();
    }
  }

  private void showExitDialog() {
    // A new dialog is created only when none is showing, so repeated back presses never stack
    // dialogs.
    if (mExitDialog == null || !mExitDialog.isShowing()) {
      mExitDialog = RateUtils.createConfirmDialog(this,
          getResources().getString(R.string.boost_exit_dialog_title),
          getResources().getString(R.string.boost_scan_notice),
          getResources().getString(R.string.boost_back_dialog_exit),
          getResources().getString(R.string.boost_back_dialog_continue),
          new RateUtils.OnConfirmListener() {
            @Override
            public void onContinue() {
              // Continue starts the boost only while the boost button is visible, i.e. when the
              // list is still waiting for the user.
              if (mBoostBtn.getVisibility()==View.VISIBLE) {
                doBoost();
              }
            }

            @Override
            public void onExit() {
              exitPage();
            }
          });
      mExitDialog.show();
    }
  }

  private void exitPage() {
    // Below Lollipop it opens HomeActivity explicitly; from Lollipop on, it calls the base
    // navigate-back, which skips this class's onNavigateBack tracking.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      HomeActivity.start(this);
      finish();
    } else {
      super.onNavigateBack();
      finish();
    }
    if (mBoostStarted) {
      AnalyticsTracker.track("click_boostgo_returen");
    } else {
      AnalyticsTracker.track("click_boostanimation_return");
    }
  }

  /**
   * Builds the Dagger component, which fills the presenter, helper and number-animator fields.
   */
  @Override protected void injectDependencies(ActivityModule module) {
    BoostComponent.builder()
        .activityModule(module)
        .boostModule(new BoostModule())
        .build()
        .inject(this);
  }

  /**
   * Return the presenter interface associate with the view.
   */
  @Override protected BasePresenter<BoostPresenter> getPresenterProvider() {
    return presenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.boost_boost_activity;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.boost_ingore_list_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Both menu entries open another activity and still fall through to the base handler.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.boost_menu_game_boost:
        AnalyticsTracker.track("click_gameboost");
        GameBoostActivity.launch(this);
        break;
      case R.id.boost_menu_ignore_list:
        AnalyticsTracker.track("click_boost_ignorelist");
        BoostIgnoreRemoveActivity.start(this, false);
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * An action of "add" marks the package ignored; any other action restores it to normal.
   */
  @Subscribe public void onIgnoresChange(IgnoreChangeEvent event) {
    updateIgnoreState(event.getPackageName(), event.getAction().equals("add"));
  }

  /**
   * Unlike onIgnoreClick, this leaves the checked flag alone. If a package appears more than once,
   * every copy gets the new state, but only the last one is moved by insertSorted.
   */
  private void updateIgnoreState(String pkg, boolean ignored) {
    BoostAppInfo selected = null;
    for (BoostAppInfo info : mSortedItems) {
      if (pkg.equals(info.getPackageName())) {
        info.setState(ignored ? BoostAppInfo.STATE_IGNORED : BoostAppInfo.STATE_NORMAL);
        selected = info;
      }
    }
    if (selected != null) {
      insertSorted(selected);
      mAdapter.notifyDataSetChanged();
    }
    updateSelectedSize();
  }

  // Normal items stay before the ignored ones; each group is ordered by memory size.
  private void insertSorted(BoostAppInfo selected) {
    // Assumes each group is already sorted by descending size. Example with sizes [N90, N40, I70,
    // I20]: the first ignored item sits at index 2; a normal item of 50 stops at index 1 (50 >=
    // 40), giving [N90, N50, N40, I70, I20]; an ignored item of 30 scans from index 2 and stops at
    // index 3 (30 >= 20).
    mSortedItems.remove(selected);
    int dividerIndex = -1;
    for (int i = 0; i < mSortedItems.size(); i++) {
      if (mSortedItems.get(i).getState() == BoostAppInfo.STATE_IGNORED) {
        dividerIndex = i;
        break;
      }
    }
    if (dividerIndex == -1) {
      dividerIndex = mSortedItems.size();
    }
    int insertPosition = -1;
    if (selected.getState() != BoostAppInfo.STATE_IGNORED) {
      for (int i = 0; i < dividerIndex; i++) {
        if (selected.getMemorySize() >= mSortedItems.get(i).getMemorySize()) {
          insertPosition = i;
          break;
        }
      }
      // A normal item smaller than every normal one keeps dividerIndex, so it lands just before
      // the first ignored item.
      if (insertPosition != -1) {
        dividerIndex = insertPosition;
      }
    } else {
      if (dividerIndex != mSortedItems.size()) {
        for (int i = dividerIndex; i < mSortedItems.size(); i++) {
          if (selected.getMemorySize() >= mSortedItems.get(i).getMemorySize()) {
            insertPosition = i;
            break;
          }
        }
      }
      // An ignored item smaller than every ignored one, or the first ignored item, goes to the end
      // of the list.
      if (insertPosition == -1) {
        dividerIndex = mSortedItems.size();
      } else {
        dividerIndex = insertPosition;
      }
    }
    if (dividerIndex != -1) {
      mSortedItems.add(dividerIndex, selected);
    }
  }

  /**
   * Cached items start checked unless they are ignored, and they carry sizes, so sizes are shown
   * at once. The header counts from the previous value up to mMemoryPercent in 500 ms, then flips
   * 300 ms later. The button state comes from updateSelectedSize.
   */
  public void onCachedItemsLoaded(List<BoostAppInfo> items) {
    mBoostItems = items;
    for (BoostAppInfo info : mBoostItems) {
      if (info.getState() != BoostAppInfo.STATE_IGNORED) {
        info.setChecked(true);
      } else {
        info.setChecked(false);
      }
    }
    mSortedItems = mBoostService.sortBoostList(mBoostItems);
    BoostAdapter.showSize = true;
    // Passes this as the MemoryCleaner callback for the sorted package names.
    mMemoryCleaner.loadMemory(BoostItemUtils.toPackageNames(mSortedItems), this);
    if (MemoryUtils.isCollapsingSupported()) {
      mCollapsingToolbar.setContentScrimResource(ColorUtils.getScrimColorRes(mMemoryPercent));
    }
    mBoostBtn.setBackgroundResource(ColorUtils.getButtonBackgroundRes(mMemoryPercent));
    numberAnimator.cancel();
    numberAnimator.animateNumber(mSizeFlipTxt, new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mEasyFlipView.postDelayed(new Runnable() {
          @Override public void run() {
            mEasyFlipView.flip(true);
          }
        }, 300);
      }
    }, numberAnimator.lastValue, mMemoryPercent, 500L, 0);
    updateSelectedSize();
    // Posted so that the spinner is hidden after the view work queued by startLoadingAnim has run.
    mLoading.post(new Runnable() {
      @Override public void run() {
        mScanning = false;
        mLoading.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Called twice per fresh scan. The first call arrives while mBoostItems is still empty and takes
   * the else branch: it stores the list without sizes, shows it with sizes hidden and asks the
   * service for the sized list. The second call, with mBoostItems now filled, takes the first
   * branch: it shows sizes, enables the button and writes the cache. If the first list is empty,
   * no sized list is asked for and the optimal result is shown once.
   */
  @Override public void onBoostListLoaded(List<BoostAppInfo> items) {
    if (mBoostItems != null && mBoostItems.size() != 0) {
      mBoostItems = items;
      mSortedItems.clear();
      // The list is refilled in place rather than replaced, because an existing adapter holds this
      // same list object.
      mSortedItems.addAll(mBoostService.sortBoostList(mBoostItems));
      BoostAdapter.showSize = true;
      if (mAdapter == null) {
        // Creates the adapter if the first pass did not already create one.
        onMemoryLoaded();
      } else {
        mAdapter.notifyDataSetChanged();
      }
      updateSelectedSize();
      numberAnimator.cancel();
      mEasyFlipView.flip(true);
      AnimUtils.scaleIn(mBoostBtn, R.mipmap.btn_boost);
      mBoostBtn.setEnabled(true);
      mScanning = false;
      mLoading.setVisibility(View.GONE);
      PrefsHelper.getInstance().setBoostItemsCached();
      // The cache written here lets the next open take the cached path in mServiceConnection.
      cacheBoostItems(mSortedItems);
    } else {
      mBoostItems = items;
      mSortedItems = mBoostService.sortBoostList(mBoostItems);
      // The first pass has no sizes, so the adapter hides them and the button stays disabled until
      // the second pass.
      BoostAdapter.showSize = false;
      mMemoryCleaner.loadMemory(BoostItemUtils.toPackageNames(mSortedItems), this);
      if (MemoryUtils.isCollapsingSupported()) {
        mCollapsingToolbar.setContentScrimResource(ColorUtils.getScrimColorRes(mMemoryPercent));
      }
      mBoostBtn.setBackgroundResource(ColorUtils.getButtonBackgroundRes(mMemoryPercent));
      mBoostBtn.setEnabled(false);
      // With an empty first list there is nothing to size, so no second pass is requested.
      if (!items.isEmpty()) {
        mBoostService.getBoostLists(this, mIgnoreList);
      }
    }
  }

  private void dismissExitDialog() {
    if (mExitDialog != null && mExitDialog.isShowing()) {
      mExitDialog.dismiss();
    }
  }

  /**
   * Of the MemoryCleaner callbacks, only onMemoryLoaded does anything here; the progress, start,
   * cancel and finish callbacks are empty.
   */
  @Override public void onCleanProgress(int processNumber, int freeSpace, String formatSize) {
  }

  @Override public void onCleanStart() {
  }

  /**
   * The adapter wraps mSortedItems itself, so later in-place changes to that list appear after
   * notifyDataSetChanged. An empty list shows the optimal result instead.
   */
  @Override public void onMemoryLoaded() {
    if (!mSortedItems.isEmpty()) {
      mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      mAdapter = new BoostAdapter(BoostActivity.this, mSortedItems, BoostActivity.this,
          BoostActivity.this);
      mRecyclerView.setAdapter(mAdapter);
      // Only unchecking the screen-lock box is tracked; the chosen value is applied later in
      // doBoost.
      mScreenLockerCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (!isChecked) {
            AnalyticsTracker.track("click_boost_smartlockerclose");
          }
        }
      });
    } else {
      showOptimalResult();
    }
  }

  @Override public void onCleanCancel() {
  }

  @Override public void onCleanFinish() {
  }

  /**
   * The button is enabled if at least one item is checked; a hidden button is scaled back in, but
   * nothing here hides it when no item is checked.
   */
  private void updateBoostButton() {
    boolean result = false;
    for (BoostAppInfo item : mSortedItems) {
      if (item.isChecked()) {
        result = true;
        break;
      }
    }
    if (result) {
      if (mBoostBtn.getVisibility() != View.VISIBLE) {
        AnimUtils.scaleIn(mBoostBtn, R.mipmap.btn_boost);
      }
    }
    mBoostBtn.setEnabled(result);
  }

  private void updateSelectedSize() {
    // getSelectedSize always returns two values, so selectedSize is the formatted total of the
    // checked items.
    String[] values = getSelectedSize();
    String selectedSize = "";
    if (values.length == 2) {
      selectedSize = values[0];
    }
    // The number and unit are only shown when the formatted size splits into exactly two parts on
    // a space.
    String[] memStrs = selectedSize.split(" ");
    if (memStrs.length == 2) {
      String num = memStrs[0];
      String unit = memStrs[1];
      mSizeTxt.setText(num);
      mSizeUnitTxt.setText(unit);
      updateSizeColor();
    }
    // A total that formats as exactly "0 B" hides the button; any other text lets
    // updateBoostButton decide its state.
    if (!selectedSize.equals("0 B")){
      updateBoostButton();
    }else {
      mBoostBtn.setEnabled(false);
      mBoostBtn.setVisibility(View.GONE);
    }
  }

  private void updateSizeColor() {
    // Picks the text color from ColorUtils.COLORS at the index ColorUtils.getColorIndex() returns.
    int textColor =
      ContextCompat.getColor(BoostActivity.this, ColorUtils.COLORS[ColorUtils.getColorIndex()]);
    mSizeTxt.setTextColor(textColor);
    mSizeUnitTxt.setTextColor(textColor);
  }

  /**
   * Sums getMemorySize over the checked items and counts them. It also rewrites the cache on every
   * call, so each selection change is saved.
   */
  private String[] getSelectedSize() {
    long size = 0;
    int count = 0;
    for (int i = 0; i < mSortedItems.size(); i++) {
      if (mSortedItems.get(i).isChecked()) {
        size += mSortedItems.get(i).getMemorySize();
        count++;
      }
    }
    cacheBoostItems(mSortedItems);
    return new String[] { SizeUtils.formatSize(size), count + "" };
  }

  @OnClick(R.id.boost_start_btn) public void doBoost() {
    // Clearing mSingleAppStop and mSelectedItem makes onBoostFinished take the full-boost path
    // instead of the single-app path.
    mBoostStarted = true;
    AnalyticsTracker.track("click_boost_go");
    mSingleAppStop = false;
    mSelectedItem = null;
    startBoost(mBoostItems);
    // The screen-lock setting is written only when the checkbox differs from the current state,
    // and the feed, when there is one, is refreshed to match.
    if (mScreenLockerCheckbox.isChecked() != ScreenLockUtils.isScreenLockOn(this)) {
      SmartLockHelper.setEnabled(getApplicationContext(), mScreenLockerCheckbox.isChecked());
      // Without usage access no result page was set up, so there is no feed to refresh.
      if (mFeedView != null) {
        mFeedView.refresh();
      }
    }
    // Stores the used-memory percentage from before the boost under its own key.
    mPrefs.putInt("KEY_BEFORE_BOOST_MEMORY_PERCENT", mMemoryPercent);
    PrefsHelper.getInstance().setFlag("KEY_FIRST_SHOW_LOCKER");
  }

  /**
   * mBoostedTotal restarts at zero because onBoostProgress adds to it. When stopping a single app
   * (mSingleAppStop), no boosting UI is shown; the result is handled in onBoostFinished.
   */
  private void startBoost(List<BoostAppInfo> list) {
    mBoostedTotal = 0;
    if (mSingleAppStop) {
      boostApps(list);
      return;
    }
    // Devices without deep boost, or low-memory devices, take the plain path: a local boosting
    // layout, a count-up of the freed size, and a service boost.
    if (!DeepBoostUtils.isAvailable(this) || MemoryUtils.isLowMemoryDevice()) {
      showTitleLayout(0L);
      initBoostingLayout();
      mBoostAnimView.startAnim();
      boostApps(list);
      // The count-up target is parsed from mSizeTxt, which updateSelectedSize fills with the
      // number part of the selected size; the count runs from 0 over 3000 ms.
      if (mFreeSizeTxt != null) {
        mFreeSizeTxt.setText(String.valueOf(0));
        mFreeUnitTxt.setText(mSizeUnitTxt.getText());
        mFreedTxt.setVisibility(View.VISIBLE);
        mDeepOptimalTxt.setVisibility(View.GONE);
        float ramUsedSize = Float.parseFloat(mSizeTxt.getText().toString());
        numberAnimator.animateNumber(mFreeSizeTxt, null, ramUsedSize, 3000, 0);
      }
      setBoostingBackground(1500);
      return;
    }
    // Without usage access no boost runs: the title is hidden and the button is scaled back in.
    if (!UsageAccess.isGranted(BoostActivity.this)) {
      mCustomTitleLayout.setVisibility(View.GONE);
      AnimUtils.scaleIn(mBoostBtn, R.mipmap.btn_boost);
      return;
    }
    // The deep path shows the title after 50 ms and gives the service the inflated layout to run
    // the deep boost in.
    showTitleLayout(50L);
    mDeepClean = true;
    initDeepBoostingLayout();
    mBoostAnimView.startAnim();
    mBoostService.deepBoost(this, list, mBoostingLayout);
    setBoostingBackground(8000);
  }

  /**
   * Puts the dark scanning background on whichever boosting layout is current.
   */
  private void setBoostingBackground(int stopTime) {
    mBoostingLayout.setBackgroundResource(R.drawable.common_scanning_dark_color);
  }

  private void boostApps(List<BoostAppInfo> list) {
    mBoostService.boost(this, list, null);
  }

  /**
   * Posted on mHandler so that onDestroy can drop a title change that has not run yet.
   */
  private void showTitleLayout(long duration) {
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        mCustomTitleLayout.setVisibility(View.VISIBLE);
        mBoostBtn.setVisibility(View.GONE);
      }
    }, duration);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps a showing dialog from outliving the activity window.
    dismissExitDialog();
    mHandler.removeCallbacksAndMessages(null);
    // In local mode the service was never bound, so there is nothing to release or unbind. The
    // binding is released even when the service has not connected or has disconnected.
    if (!mLocalMode) {
      if (mBoostService != null) {
        mBoostService.release();
      }
      unbindService(mServiceConnection);
    }
    if (mFeedView != null) {
      mFeedView.destroy();
    }
    if (mBoostAnimView != null && mBoostAnimView.isAnimating()) {
      mBoostAnimView.stopAnim();
    }
    // Saves whether the last run was a deep clean.
    PrefsHelper.getInstance().putBoolean("KEY_IS_DEEP_CLEAN_OR_BOOST", mDeepClean);
  }

  /**
   * Three outcomes: a single stopped app is removed from the list with a toast; a deep clean
   * boosts the remaining items and then plays the result; a plain boost plays the result after
   * 3000 ms.
   */
  @Override public void onBoostFinished() {
    dismissExitDialog();
    if (mSingleAppStop && mSelectedItem != null) {
      mSortedItems.remove(mSelectedItem);
      mAdapter.notifyDataSetChanged();
      updateSelectedSize();
      Toast.makeText(this, getString(R.string.boost_boosted), Toast.LENGTH_SHORT).show();
    } else if (mDeepClean) {
      mDeepBoostDone = true;
      // The remaining items are boosted with their own listener, whose progress callback is empty;
      // the views re-shown on finish are looked up in the activity layout.
      mBoostService.boostRemaining(new BoostManager.BoostListener() {
        @Override public void onBoostFinished() {
          findViewById(R.id.boost_boosting_layout).setVisibility(View.VISIBLE);
          findViewById(R.id.boost_boosted_freed).setVisibility(View.GONE);
          findViewById(R.id.common_custom_title_layout).setVisibility(View.VISIBLE);
          playBoostedAnim();
        }

        @Override public void onBoostProgress(BoostProgress result) {
        }
      }, mBoostItems);
    } else {
      mHandler.postDelayed(new Runnable() {
        @Override public void run() {
          playBoostedAnim();
        }
      }, 3000L);
    }
  }

  @Override public void onBoostProgress(BoostProgress result) {
    // A single-app stop shows no boosting layout (see startBoost), so it has no progress to show.
    if (mSingleAppStop) {
      return;
    }
    // SizeFormatter returns the count and the unit, or null, in which case the previous numbers
    // stay. The status line shows the current index, the total and the app name.
    mBoostedTotal += result.getFreedSize();
    String[] memStrs = SizeFormatter.format(mBoostedTotal);
    if (memStrs != null) {
      String count = memStrs[0];
      String unit = memStrs[1];
      mFreeSizeTxt.setText(count);
      mFreeUnitTxt.setText(unit);
      mFreeUnitTxt.setVisibility(View.VISIBLE);
    }
    mFreedTxt.setVisibility(View.VISIBLE);
    mDeepOptimalTxt.setVisibility(View.VISIBLE);
    mDeepOptimalTxt.setText(
        getString(R.string.boost_boosting_progress, result.getCurrent(), result.getTotal(),
            result.getAppName()));
  }

  /**
   * The result pops in over 800 ms, scaling 0 to 1.2 to 1 while fading in. A 500 ms ripple
   * follows, after which the animation is marked done and the ad or result is shown.
   */
  private void playOptimalAnim() {
    mBoostAnimView.setVisibility(View.GONE);
    mBoostedResultLayout.setVisibility(View.VISIBLE);
    mFreeLayout.setVisibility(View.INVISIBLE);
    mOptimalTxt.setVisibility(View.VISIBLE);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBoostedResultLayout, "scaleX", 0, 1.2f, 1);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBoostedResultLayout, "scaleY", 0, 1.2f, 1);
    ObjectAnimator resultAlpha = ObjectAnimator.ofFloat(mBoostedResultLayout, "alpha", 0, 1);
    ObjectAnimator optimalAlpha = ObjectAnimator.ofFloat(mOptimalTxt, "alpha", 0, 1);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(800);
    animatorSet.playTogether(scaleX, scaleY, resultAlpha, optimalAlpha);
    animatorSet.start();
    // The listener is added after start, but the end callback still arrives because the set runs
    // over later frames.
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .alpha(0)
            .setDuration(500)
            .withEndAction(new Runnable() {
              @Override public void run() {
                mWaveView.setVisibility(View.GONE);
              }
            })
            .start();
        mAnimationDone = true;
        showAdOrResult();
      }
    });
  }

  /**
   * Records the boost time and the executed flag first. The anim view then fades over 600 ms while
   * the result scales and fades in for 800 ms after a 200 ms delay, followed by the same ripple as
   * the optimal animation.
   */
  private void playBoostedAnim() {
    mPrefs.saveBoostTime();
    PrefsHelper.getInstance().putBoolean("KEY_BOOST_EXCUTED", true);
    mFreedTxt.setVisibility(View.VISIBLE);
    mDeepOptimalTxt.setVisibility(View.GONE);
    mFreeSizeTxt.setVisibility(View.VISIBLE);
    mFreeUnitTxt.setVisibility(View.VISIBLE);
    mBoostedResultLayout.setVisibility(View.VISIBLE);
    mFreeLayout.setAlpha(0);
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator animViewAlpha = ObjectAnimator.ofFloat(mBoostAnimView, "alpha", 1, 0);
    animViewAlpha.setDuration(600);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBoostedResultLayout, "scaleX", 0, 1.2f, 1);
    scaleX.setDuration(800);
    scaleX.setStartDelay(200);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBoostedResultLayout, "scaleY", 0, 1.2f, 1);
    scaleY.setDuration(800);
    scaleY.setStartDelay(200);
    ObjectAnimator freeLayoutAlpha = ObjectAnimator.ofFloat(mFreeLayout, "alpha", 0, 1);
    freeLayoutAlpha.setDuration(800);
    freeLayoutAlpha.setStartDelay(200);
    animatorSet.playTogether(animViewAlpha, scaleX, scaleY, freeLayoutAlpha);
    animatorSet.setInterpolator(new DecelerateInterpolator());
    animatorSet.start();
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        mWaveView.setVisibility(View.VISIBLE);
        mWaveView.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .alpha(0)
            .setDuration(500)
            .withEndAction(new Runnable() {
              @Override public void run() {
                mWaveView.setVisibility(View.GONE);
              }
            })
            .start();
        mAnimationDone = true;
        showAdOrResult();
      }
    });
    // Stopped while the fade-out set runs; the fade itself is driven by the AnimatorSet.
    mBoostAnimView.stopAnim();
  }

  private void showAdOrResult() {
    dismissExitDialog();
    // The interstitial is shown only after a non-deep run with a loaded ad; mPendingAdExit then
    // hands the result over to onAdClosed.
    if (mFeedView != null && mFeedView.isInterstitialAdLoaded() && !mDeepClean) {
      mFeedView.showInterstitialAd();
      mPendingAdExit = true;
    } else {
      showResult(500L);
      mPendingAdExit = false;
    }
  }

  private void showResult(final long delay) {
    PrefsHelper.getInstance().setBoostResultShown(true);
    // A normal run fades the result layout from 1 to 0; a deep run animates from 1 to 1, so the
    // layout stays visible.
    ObjectAnimator resultAlpha = ObjectAnimator.ofFloat(mBoostedResultLayout, "alpha", 1, mDeepClean ? 1 : 0);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(resultAlpha);
    animatorSet.setStartDelay(delay);
    animatorSet.setDuration(500);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        if (mFeedView != null && mFeedView.isInterstitialAdLoaded()) {
          mFeedView.showInterstitialAd();
        }
      }

      @Override public void onAnimationEnd(Animator animation) {
        // When the fade ends, feeds are shown. A deep run copies the freed numbers into the result
        // header and finishes the deep boost 500 ms later; a normal run hides the result layout
        // and starts the result animation.
        mFeedView.resultShown = true;
        mFeedView.showFeeds();
        if (mDeepClean) {
          mBoostedResultLayout.setVisibility(View.VISIBLE);
          mResultTopLayout.setVisibility(View.VISIBLE);
          ((TextView) mResultTopLayout.findViewById(R.id.common_result_page_size_textview)).setText(
              mFreeSizeTxt.getText());
          ((TextView) mResultTopLayout.findViewById(R.id.common_result_page_unit_textview)).setText(
              mFreeUnitTxt.getText());
          TextView resultDesc =
              (TextView) mResultTopLayout.findViewById(R.id.common_result_page_desc_txt);
          resultDesc.setVisibility(View.VISIBLE);
          mHandler.postDelayed(new Runnable() {
            @Override public void run() {
              exitDeepBoost(true);
            }
          }, 500);
        } else {
          mBoostedResultLayout.setVisibility(View.GONE);
          numberAnimator.startResultAnim(mBoostedResultDataLayout, mResultSizeTxt, 0.9f);
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    animatorSet.start();
  }

  @Override public void onPermissionDenied() {
    // Turns the permission switch back off when the service reports a denial.
    mPermissionSwitch.setChecked(false);
  }


  private void startLoadingAnim() {
    Logger.debug("BOOST_TAG", "startLoadingAnim 1");
    mScanning = true;
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    MemoryUtils.getMemoryInfo(this, info);
    long leftSize = info.availMem;
    long totalSize = info.totalMem;
    long usedSize = totalSize - leftSize;
    // The float division keeps the ratio from truncating to zero, and the cast truncates the
    // percentage. Example: 4,000,000,000 total and 1,000,000,000 available give 3,000,000,000
    // used, 0.75, so 75.
    mMemoryPercent = (int) (((float) usedSize / totalSize) * 100);
    Logger.debug("BOOST_TAG", "startLoadingAnim 2");
    Logger.debug("BOOST_TAG", "startLoadingAnim animateNumber");
    numberAnimator.animateNumber(mSizeFlipTxt, new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
      }
    }, mMemoryPercent, 3000, 0);
    Logger.debug("BOOST_TAG", "startLoadingAnim");
    // The description line shows used and total memory as two formatted sizes joined by a slash.
    String totalMem = SizeUtils.formatSize(usedSize) + "/" + SizeUtils.formatSize(totalSize);
    mSelectedApps.setText(totalMem);
    // Posted so that the recycler's on-screen position is known before the spinner is placed at
    // its top.
    mLoading.post(new Runnable() {
      @Override public void run() {
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) mBoostLoadingLayout.getLayoutParams();
        layoutParams.topMargin = ViewUtils.getLocationOnScreen(mRecyclerView)[1];
        mBoostLoadingLayout.setLayoutParams(layoutParams);
        mLoading.setVisibility(View.VISIBLE);
      }
    });
  }

  private List<BoostAppInfo> loadCachedItems() {
    Gson gson = new Gson();
    String boostItemsJson =
        CacheUtils.readFile(StorageDirs.getFilePath("boostItems"));

    // TypeToken keeps the generic element type, so Gson builds BoostAppInfo objects instead of
    // maps.
    java.lang.reflect.Type type =
        new TypeToken<List<BoostAppInfo>>() {
        }.getType();
    return gson.fromJson(boostItemsJson, type);
  }

  /**
   * Runs off the UI thread, on a copy of the list that the UI thread can go on changing.
   * loadCachedItems reads the same file once the prefs mark the items as cached.
   */
  private void cacheBoostItems(List<BoostAppInfo> items) {
    final List<BoostAppInfo> snapshot = new ArrayList<>(items);
    ThreadUtils.execute(new Runnable() {
      @Override public void run() {
        Logger.debug("=====", snapshot.size() + "");
        Gson gson = new Gson();
        String boostItemsJson = gson.toJson(snapshot);
        CacheUtils.writeFile(StorageDirs.getDir(), boostItemsJson, "boostItems");
      }
    });
  }

  /**
   * Toggling flips both the state and the check: un-ignoring checks the item, ignoring unchecks
   * it. The change is persisted through the presenter, then the item is moved to its sorted slot
   * and the totals are redrawn.
   */
  @Override public void onIgnoreClick(BoostAppInfo item) {
    if (item.getState() == BoostAppInfo.STATE_IGNORED) {
      ((BoostPresenter) presenter).removeIgnore(item.getPackageName());
      item.setState(BoostAppInfo.STATE_NORMAL);
      item.setChecked(true);
    } else {
      ((BoostPresenter) presenter).addIgnore(item.getPackageName());
      item.setState(BoostAppInfo.STATE_IGNORED);
      item.setChecked(false);
    }
    insertSorted(item);
    mAdapter.notifyDataSetChanged();
    updateSelectedSize();
  }

  @Override public void onStopClick(BoostAppInfo item) {
    // Stopping one app reuses startBoost with a one-item list, checked so that it is stopped even
    // when ignored. mSelectedItem is removed from the list when the boost finishes.
    item.setChecked(true);
    mSingleAppStop = true;
    mSelectedItem = item;
    List<BoostAppInfo> list = new ArrayList<>();
    list.add(item);
    startBoost(list);
  }

  /**
   * Reached from the adapter whenever a checkbox changes.
   */
  @Override public void onSelectionChanged() {
    updateSelectedSize();
  }

  @Override public void onItemClick(BoostAppInfo item) {
    AnalyticsTracker.track("click_boost_appdetail");
    // This activity serves as the dialog's ignore and stop listener, so onIgnoreClick and
    // onStopClick can come from this dialog.
    RateUtils.showAppDetailDialog(this, item, this, this, mMemoryCleaner);
  }

  @Override public void onDeepBoostInterrupted() {
    // Only sets the flag; the redirect happens in onStart.
    mNeedRedirect = true;
  }

  /**
   * System back shares the same rules as the back buttons, so it never leaves mid-animation
   * without the dialog.
   */
  @Override public void onBackPressed() {
    onBackClick();
  }
}
