package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A picture control (the first child) with its word laid over it (the other children): the word shows
 * only while the picture does, as the code shows and hides the picture itself; a tap on the word beside the
 * picture is the picture's tap.
 */
public class PictureWordFrameLayout extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    public PictureWordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View picture = getChildAt(0);
                if (picture != null && picture.isShown() && picture.isEnabled()) picture.performClick();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
        follow();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        follow();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onPreDraw() {
        return !follow();
    }

    /** Gives the words the picture's visibility; true when one changed. */
    private boolean follow() {
        if (getChildCount() < 2) return false;
        int shown = getChildAt(0).getVisibility();
        boolean changed = false;
        for (int i = 1; i < getChildCount(); i++) {
            View word = getChildAt(i);
            if (word.getVisibility() != shown) {
                word.setVisibility(shown);
                changed = true;
            }
        }
        return changed;
    }
}
