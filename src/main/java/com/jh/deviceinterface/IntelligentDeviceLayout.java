/*
 * An abstract LinearLayout type that IntelligentDeviceInterface.getIntelligentDeviceView returns.
 * It adds no behaviour of its own, and each of its four constructors passes its arguments straight
 * to the matching LinearLayout constructor.
 */
package com.jh.deviceinterface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class IntelligentDeviceLayout extends LinearLayout {

    /**
     * The four-argument form needs API level 21, where LinearLayout gained the defStyleRes
     * parameter.
     */
    public IntelligentDeviceLayout(Context context,
                                   AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IntelligentDeviceLayout(Context context,
                                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IntelligentDeviceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntelligentDeviceLayout(Context context) {
        super(context);
    }

}
