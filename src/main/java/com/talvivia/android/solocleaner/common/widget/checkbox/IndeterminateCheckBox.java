/*
 * An AppCompat check box that adds nothing yet; it has only the XML constructor, so it is made by
 * inflating a layout.
 */
package com.talvivia.android.solocleaner.common.widget.checkbox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class IndeterminateCheckBox extends AppCompatCheckBox {

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
