package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The inspection detail's scrolling page: the patrol pages' scroll view.
 */
public class PatrolScrollView extends com.jh.patrol.view.PatrolScrollView {

    public PatrolScrollView(Context context) {
        super(context);
    }

    public PatrolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
