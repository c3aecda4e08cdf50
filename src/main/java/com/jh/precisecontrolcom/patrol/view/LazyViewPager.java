package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.util.AttributeSet;

/** The patrol pages' LazyViewPager. */
public class LazyViewPager extends com.jh.patrol.view.LazyViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
