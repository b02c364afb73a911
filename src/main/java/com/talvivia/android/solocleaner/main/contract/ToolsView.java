package com.talvivia.android.solocleaner.main.contract;

/**
 * Contract of the Tools page; the page needs nothing from its presenter yet.
 */
public interface ToolsView {
}
