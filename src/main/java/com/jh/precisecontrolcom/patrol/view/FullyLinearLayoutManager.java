package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;

/** A list laid out whole inside a scrolling parent: the one in utils. */
public class FullyLinearLayoutManager extends com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
