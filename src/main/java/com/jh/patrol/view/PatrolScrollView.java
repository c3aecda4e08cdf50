package com.jh.patrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The patrol records' scrolling page, scrolled by the page to a chosen part.
 */
public class PatrolScrollView extends ScrollView {

    public PatrolScrollView(Context context) {
        super(context);
    }

    public PatrolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
