/*
 * What the home page offers its presenter: its hosting activity, a request to redraw the memory
 * ring, and events named by a string.
 */
package com.talvivia.android.solocleaner.main.view;

import android.app.Activity;

/**
 * The home page: shows the used-memory ring and takes String events.
 */
public interface MainView {
    Activity getViewActivity();

    void updateRamView();

    void onEvent(String method);
}
