package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.util.AttributeSet;

/** The patrol pages' CountListView. */
public class CountListView extends com.jh.patrol.view.CountListView {

    public CountListView(Context context) {
        super(context);
    }

    public CountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
