package com.talvivia.android.solocleaner.main.contract;

/**
 * Contract of the SplashGuide page; the page needs nothing from its presenter yet.
 */
public interface SplashGuideView {
}
