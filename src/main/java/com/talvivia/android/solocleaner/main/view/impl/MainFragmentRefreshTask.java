/*
 * Runnable that asks the held MainFragment to update its RAM view each time it runs; create
 * returns it as a plain Runnable.
 */
package com.talvivia.android.solocleaner.main.view.impl;

final class MainFragmentRefreshTask implements Runnable {
    private final MainFragment fragment;

    private MainFragmentRefreshTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MainFragment fragment) {
        return new MainFragmentRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.updateRamView();
    }
}
