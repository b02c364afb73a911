package com.talvivia.android.solocleaner.main.view.impl;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.thunder.clean.security.boost.R;

/**
 * Butter Knife binding for ToolsFragment. The constructor finds the ad container and the four tool
 * entries, assigns the container to its field, and routes each entry's clicks to jumpCleaner,
 * jumpCpu, jumpBattery or jumpToGameBooster. Each clickable view is kept so unbind can remove its
 * listener; unbind also nulls the container and throws if called twice.
 */
public final class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  private View cleanClickView;

  private View cpuClickView;

  private View batteryClickView;

  private View gameClickView;

  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    // One local is reused for each click view in turn, and its value is copied to the matching
    // field before the next lookup.
    View view;
    target.mToolsFragmentAdItemContainer = Utils.findRequiredViewAsType(source, R.id.tools_fragment_ad_item_container, "field 'mToolsFragmentAdItemContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tools_clean_ll, "method 'jumpCleaner'");
    cleanClickView = view;
    // The debouncing listener passes only accepted clicks on to the fragment; the clicked view
    // argument is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpCleaner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_cpu_ll, "method 'jumpCpu'");
    cpuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpCpu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_battery_ll, "method 'jumpBattery'");
    batteryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_game_ll, "method 'jumpToGameBooster'");
    gameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToGameBooster();
      }
    });
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mToolsFragmentAdItemContainer = null;

    cleanClickView.setOnClickListener(null);
    cleanClickView = null;
    cpuClickView.setOnClickListener(null);
    cpuClickView = null;
    batteryClickView.setOnClickListener(null);
    batteryClickView = null;
    gameClickView.setOnClickListener(null);
    gameClickView = null;
  }
}
