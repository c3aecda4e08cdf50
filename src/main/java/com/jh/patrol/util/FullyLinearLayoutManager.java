package com.jh.patrol.util;

import android.content.Context;

/**
 * The patrol pages' vertical list manager for a RecyclerView inside a scrolling page.
 */
public class FullyLinearLayoutManager extends com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
