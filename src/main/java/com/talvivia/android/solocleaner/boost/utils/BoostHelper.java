package com.talvivia.android.solocleaner.boost.utils;

/**
 * Helper that the boost screen is given with its presenter; it holds no state of its own yet.
 */
public class BoostHelper {
}
