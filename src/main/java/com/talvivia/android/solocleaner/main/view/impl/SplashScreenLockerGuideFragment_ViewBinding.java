package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thunder.clean.security.boost.R;

/**
 * Butter Knife binding for SplashScreenLockerGuideFragment. The constructor finds the six required
 * views by id and assigns them to the fragment's fields; no click listeners are bound here,
 * because the fragment registers its own in onViewCreated. unbind nulls those fields and throws if
 * called a second time.
 */
public final class SplashScreenLockerGuideFragment_ViewBinding implements Unbinder {
  private SplashScreenLockerGuideFragment target;

  public SplashScreenLockerGuideFragment_ViewBinding(SplashScreenLockerGuideFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if an id is missing from the layout
    // or the view has a different type.
    target.splashGuideBattery = Utils.findRequiredViewAsType(source, R.id.splash_guide_battery, "field 'splashGuideBattery'", ImageView.class);
    target.splashGuideActionTv = Utils.findRequiredViewAsType(source, R.id.splash_guide_action_tv, "field 'splashGuideActionTv'", TextView.class);
    target.splashCloseImg = Utils.findRequiredViewAsType(source, R.id.splash_guide_close, "field 'splashCloseImg'", ImageView.class);
    target.splashLightImg = Utils.findRequiredViewAsType(source, R.id.splash_guide_light, "field 'splashLightImg'", ImageView.class);
    target.splashWaveImg = Utils.findRequiredViewAsType(source, R.id.splash_guide_battery_wave, "field 'splashWaveImg'", ImageView.class);
    target.splashWaveLaterImg = Utils.findRequiredViewAsType(source, R.id.splash_guide_battery_wave_later, "field 'splashWaveLaterImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreenLockerGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of repeating the cleanup.
    this.target = null;

    target.splashGuideBattery = null;
    target.splashGuideActionTv = null;
    target.splashCloseImg = null;
    target.splashLightImg = null;
    target.splashWaveImg = null;
    target.splashWaveLaterImg = null;
  }
}
