package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;

import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

/**
 * Line of the given height and colour between the items of a linear list.
 */
public class MyRecyclerViewDivider extends RecycleViewDivider {

    public MyRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
