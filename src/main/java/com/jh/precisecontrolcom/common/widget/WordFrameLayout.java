package com.jh.precisecontrolcom.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A picture control with its word laid over it (issue 43): the first child is the control, which the
 * code finds, shows and hides; the other children (its word) show and hide with it, so no word is left
 * where the code has hidden its control.
 */
public class WordFrameLayout extends FrameLayout {

    public WordFrameLayout(Context context) {
        super(context);
    }

    public WordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void followTheControl() {
        if (getChildCount() == 0) return;
        int shown = getChildAt(0).getVisibility();
        for (int i = 1; i < getChildCount(); i++) {
            View word = getChildAt(i);
            if (word.getVisibility() != shown) word.setVisibility(shown);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        followTheControl();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        followTheControl();
        super.dispatchDraw(canvas);
    }
}
