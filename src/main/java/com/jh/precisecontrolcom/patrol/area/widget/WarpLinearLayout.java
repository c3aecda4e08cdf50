package com.jh.precisecontrolcom.patrol.area.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.live.views.TagsLayout;

/**
 * The area names of one level, laid out left to right in wrapping rows.
 */
public class WarpLinearLayout extends TagsLayout {

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
