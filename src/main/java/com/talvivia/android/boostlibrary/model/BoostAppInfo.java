/*
 * A mutable row shared along the boost path: BoostListLoader creates it, BoostAdapter writes
 * checked, and BoostManager reads checked to choose what to stop.
 */
package com.talvivia.android.boostlibrary.model;

/**
 * One running app in the boost list. State 2 is a normal app, 3 an ignored one; memorySize is in
 * bytes (0 while unknown). Plain fields, so Gson can cache the list.
 */
public class BoostAppInfo {
    public static final int STATE_NORMAL = 2;
    public static final int STATE_IGNORED = 3;

    private String packageName;
    private String appName;
    private long memorySize;
    private int state;
    private boolean checked;

    public BoostAppInfo(String packageName, String appName, long memorySize, int state) {
        this.packageName = packageName;
        this.appName = appName;
        this.memorySize = memorySize;
        this.state = state;
        // Ignored apps start unchecked and all others start checked; a later setState leaves
        // checked as it is.
        this.checked = state != STATE_IGNORED;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public int getState() {
        return state;
    }

    /**
     * Changing state only moves the item between the two groups of sortBoostList and changes its
     * row's dimming.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
