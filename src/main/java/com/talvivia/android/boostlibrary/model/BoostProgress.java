/*
 * An immutable step report built by BoostManager. current runs from 1 to total, so current equal
 * to total marks the last app before onBoostFinished. freedSize is the size loaded with the list,
 * not a measurement taken after stopping.
 */
package com.talvivia.android.boostlibrary.model;

/**
 * Progress of a boost: the current app (1-based) of the total, its name and the memory it freed.
 */
public class BoostProgress {
    private final int current;
    private final int total;
    private final String appName;
    private final long freedSize;

    public BoostProgress(int current, int total, String appName, long freedSize) {
        this.current = current;
        this.total = total;
        this.appName = appName;
        this.freedSize = freedSize;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public String getAppName() {
        return appName;
    }

    public long getFreedSize() {
        return freedSize;
    }
}
