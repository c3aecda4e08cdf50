/*
 * A ScrollView whose only change is to stop scrolling itself to bring a newly focused child into
 * view. The constructors just forward to ScrollView. User flings and explicit scroll calls still
 * move the content as usual.
 */
package com.jh.employeefiles.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UnTopScrollView extends ScrollView {
    public UnTopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTopScrollView(Context context) {
        super(context);
    }

//始终返回0,子控件获取焦点时不自动滚动
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    

}
