/*
 * The constructor fills BoostActivity's view fields from a root view and attaches two click
 * handlers; unbind reverses this by nulling every field and detaching both listeners. Each lookup
 * is required, so a missing id or a view of the wrong type fails at construction with the quoted
 * description, before the activity uses any field. unbind may run only once: target doubles as the
 * bound flag, and a second call throws. Both clicks go through DebouncingOnClickListener, so a
 * burst of taps runs doBoost or onBackClick once.
 */
package com.talvivia.android.solocleaner.boost.view.impl;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.talvivia.android.solocleaner.boost.widget.FlipLayout;
import com.talvivia.android.solocleaner.common.widget.checkbox.IndeterminateCheckBox;
import com.talvivia.android.solocleaner.settings.widget.Toggle;
import com.thunder.clean.security.boost.R;

/**
 * Binds the boost screen's views, the boost button (field and doBoost) and the result page's back
 * button (onBackClick).
 */
public final class BoostActivity_ViewBinding implements Unbinder {
  private BoostActivity target;

  /**
   * Both click views are kept only so unbind can remove their listeners, which capture target.
   */
  private View boostClickView;

  private View backClickView;

  public BoostActivity_ViewBinding(final BoostActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleLayout = Utils.findRequiredView(source, R.id.common_custom_title_layout, "field 'mCustomTitleLayout'");
    // The typed variant also checks the view's class, so a layout change that swaps the widget
    // type fails here rather than at a later cast.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mSizeFlipTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_size_flip_textview, "field 'mSizeFlipTxt'", TextView.class);
    target.mSizeTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_size_textview, "field 'mSizeTxt'", TextView.class);
    target.mSizeUnitFlipTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_unit_flip_textview, "field 'mSizeUnitFlipTxt'", TextView.class);
    target.mSizeUnitTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_unit_textview, "field 'mSizeUnitTxt'", TextView.class);
    target.mSelectedApps = Utils.findRequiredViewAsType(source, R.id.common_collapsing_description_textview, "field 'mSelectedApps'", TextView.class);
    target.mDescTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_desc_txt, "field 'mDescTxt'", TextView.class);
    target.mDescFlipTxt = Utils.findRequiredViewAsType(source, R.id.common_collapsing_desc_flip_textview, "field 'mDescFlipTxt'", TextView.class);
    target.mBoostLoadingLayout = Utils.findRequiredView(source, R.id.boost_loading_layout, "field 'mBoostLoadingLayout'");
    target.mTopLayout = Utils.findRequiredView(source, R.id.boost_top_layout, "field 'mTopLayout'");
    target.mPermissionSwitch = Utils.findRequiredViewAsType(source, R.id.boost_scan_permission_switch, "field 'mPermissionSwitch'", Toggle.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoading'", CircularProgressView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.boost_scan_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEasyFlipView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_easyfilpView, "field 'mEasyFlipView'", FlipLayout.class);
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.boost_scan_middle_layout, "field 'mPermissionLayout'");
    target.mScreenLockerCheckbox = Utils.findRequiredViewAsType(source, R.id.boost_scan_screen_locker_checkbox, "field 'mScreenLockerCheckbox'", IndeterminateCheckBox.class);
    target.mScreenLockerLayout = Utils.findRequiredViewAsType(source, R.id.boost_scan_screen_locker_layout, "field 'mScreenLockerLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the mBoostBtn field and the doBoost click, which is why its
    // description names both.
    view = Utils.findRequiredView(source, R.id.boost_start_btn, "field 'mBoostBtn' and method 'doBoost'");
    target.mBoostBtn = Utils.castView(view, R.id.boost_start_btn, "field 'mBoostBtn'", ImageButton.class);
    boostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the main thread. After unbind the listener is gone, so doBoost is no longer
        // reached from this button.
        target.doBoost();
      }
    });
    // The back image is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.common_result_page_back_img, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BoostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure partway through leaves the binding marked as
    // cleared.
    this.target = null;

    // After this the activity no longer holds its views, and activity code that touches these
    // fields gets null.
    target.mCustomTitleLayout = null;
    target.mTitleTxt = null;
    target.mSizeFlipTxt = null;
    target.mSizeTxt = null;
    target.mSizeUnitFlipTxt = null;
    target.mSizeUnitTxt = null;
    target.mSelectedApps = null;
    target.mDescTxt = null;
    target.mDescFlipTxt = null;
    target.mBoostLoadingLayout = null;
    target.mTopLayout = null;
    target.mPermissionSwitch = null;
    target.mLoading = null;
    target.mRecyclerView = null;
    target.mEasyFlipView = null;
    target.mPermissionLayout = null;
    target.mScreenLockerCheckbox = null;
    target.mScreenLockerLayout = null;
    target.mToolbar = null;
    target.mBoostBtn = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // handlers.
    boostClickView.setOnClickListener(null);
    boostClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
