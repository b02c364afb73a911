/*
 * An immutable pair of package name and action string. The action is not checked, so a value other
 * than add or remove passes through as given.
 */
package com.talvivia.android.solocleaner.boost.event;

/**
 * An app was added to ("add") or removed from ("remove") the boost ignore list.
 */
public class IgnoreChangeEvent {
    private final String packageName;
    private final String action;

    public IgnoreChangeEvent(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAction() {
        return action;
    }
}
