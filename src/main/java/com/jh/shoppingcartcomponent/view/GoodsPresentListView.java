package com.jh.shoppingcartcomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a goods' gifts in the buy popup: as tall as all its rows, since the popup's
 * content scrolls as a whole.
 */
public class GoodsPresentListView extends ListView {

    public GoodsPresentListView(Context context) {
        super(context);
    }

    public GoodsPresentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
