package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of related goods, as tall as all its rows, inside the scrolling goods page.
 */
public class RelativeGoodsGridView extends GridView {

    public RelativeGoodsGridView(Context context) {
        super(context);
    }

    public RelativeGoodsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
