/*
 * Provides a TextView whose typeface is set to the default bold face in each of its three
 * constructors, so instances inflated from XML and those created in code both render bold.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldTextView extends TextView {

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public BoldTextView(Context context) {
        super(context);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

}
