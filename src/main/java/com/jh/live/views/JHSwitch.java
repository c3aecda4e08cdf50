package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding switch of this part's screens; it is the common JHSwitch under this part's package.
 */
public class JHSwitch extends com.jh.intelligentcommunicate.views.JHSwitch {

    public JHSwitch(Context context) {
        super(context);
    }

    public JHSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
