package com.pelmedor.self.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView as tall as all its rows, inside a scrolling page (the patrol pages' one).
 */
public class CountListView extends com.jh.patrol.view.CountListView {

    public CountListView(Context context) {
        super(context);
    }

    public CountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
