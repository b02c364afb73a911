/*
 * Gives the presenter a context for its network and ad work, and receives its stopped, offline and
 * close calls.
 */
package com.talvivia.android.solocleaner.main.view;

import android.content.Context;

/**
 * The shuffle page, as its presenter sees it.
 */
public interface ShuffleView {
    Context getViewContext();

    void onLoadingStopped();

    void onNoInternet();

    void onCloseRequested();
}
