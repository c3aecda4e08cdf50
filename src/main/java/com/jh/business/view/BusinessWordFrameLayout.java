package com.jh.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A picture control (its first child) with its word laid over it (the other children): the words
 * show only while the picture shows, so a control that its code hides takes its word with it.
 */
public class BusinessWordFrameLayout extends FrameLayout {

    public BusinessWordFrameLayout(Context context) {
        super(context);
    }

    public BusinessWordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessWordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean pictureShown() {
        return getChildCount() == 0 || getChildAt(0).getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int words = pictureShown() ? VISIBLE : GONE;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != words) getChildAt(i).setVisibility(words);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the picture covers the frame, as wide as its word where the word is the wider
        View picture = getChildCount() > 0 ? getChildAt(0) : null;
        if (picture != null && picture.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) picture.getLayoutParams();
            int width = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(picture.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(picture.getMeasuredHeight(), MeasureSpec.EXACTLY);
            picture.measure(width, height);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != getChildAt(0) && !pictureShown()) return false;
        return super.drawChild(canvas, child, drawingTime);
    }
}
