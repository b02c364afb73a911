/*
 * Adds nothing to SwitchCompat; its one constructor takes attributes, so it is meant to be
 * inflated from layout XML.
 */
package com.talvivia.android.solocleaner.settings.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class Toggle extends SwitchCompat {

    public Toggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
