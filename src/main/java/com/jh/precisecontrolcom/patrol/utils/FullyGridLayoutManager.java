package com.jh.precisecontrolcom.patrol.utils;

import android.content.Context;

/** A grid that is laid out whole inside a scrolling parent: the patrol one. */
public class FullyGridLayoutManager extends com.jh.patrol.util.FullyGridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
