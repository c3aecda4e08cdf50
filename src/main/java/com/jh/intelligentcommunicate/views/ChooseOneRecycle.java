/*
 * RecyclerView subclass used as the first filter level by ChooseConditiaonView. Besides the three
 * standard view constructors, it declares two motion fields and overrides nothing.
 */
package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 筛选的第一层
 **/
public class ChooseOneRecycle extends RecyclerView {
    public ChooseOneRecycle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChooseOneRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseOneRecycle(Context context) {
        super(context);
    }

    private float mLastMotionX;
    private float mLastMotionY;
}
