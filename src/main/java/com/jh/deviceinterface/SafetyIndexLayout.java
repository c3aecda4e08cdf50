/*
 * An abstract LinearLayout type that IntelligentDeviceInterface.getSafetyIndexView returns. It
 * adds no behaviour, and each constructor forwards its arguments unchanged to the matching
 * LinearLayout constructor.
 */
package com.jh.deviceinterface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Because the class is abstract, instances exist only through a subclass.
 */
public abstract class SafetyIndexLayout extends LinearLayout {

    public SafetyIndexLayout(Context context,
                                   AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafetyIndexLayout(Context context,
                                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SafetyIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafetyIndexLayout(Context context) {
        super(context);
    }

}
