package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A picture control (the first child) with its word laid over it (the other children): the frame and its word
 * show only while the picture does, as the code shows and hides the picture itself; a tap on the word beside the
 * picture is the picture's tap.
 */
public class PictureWordFrameLayout extends FrameLayout {

    /** The first child is the picture, the others its words; the frame itself (-1) follows it too. */
    private static final PictureWords.Pictures FIRST = new PictureWords.Pictures() {
        @Override
        public View pictureOf(ViewGroup group, int index) {
            return index == 0 ? null : group.getChildAt(0);
        }
    };

    public PictureWordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PictureWords.followWhileShown(this, FIRST);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureWords.forward(getChildAt(0));
            }
        });
    }

    /** The place of a picture that the code hides (INVISIBLE keeps it) takes no tap: it goes to what lies under the frame, as without it. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return getChildAt(0) != null && getChildAt(0).isShown() && super.onTouchEvent(event);
    }

    /**
     * A hidden frame is never laid out, so its last layout request stays pending and would stop a picture's request
     * there: a picture shown while the frame is hidden then brought no layout, nor the frame's follow.
     */
    @Override
    public boolean isLayoutRequested() {
        return getVisibility() != GONE && super.isLayoutRequested();
    }

    /** A picture shown or hidden asks its frame for a layout: the frame follows it at once (in a layout pass, before the drawing). */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (getChildCount() > 0 && !isInLayout()) PictureWords.follow(this, FIRST);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PictureWords.follow(this, FIRST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A match_parent picture spans the frame that its word or minimum size widened (FrameLayout measures it
        // again only beside another match_parent child), so the word lies on its picture.
        View picture = getChildAt(0);
        if (picture == null || picture.getVisibility() == GONE) return;
        MarginLayoutParams params = (MarginLayoutParams) picture.getLayoutParams();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - params.leftMargin - params.rightMargin;
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - params.topMargin - params.bottomMargin;
        boolean wider = params.width == LayoutParams.MATCH_PARENT && picture.getMeasuredWidth() < width;
        boolean higher = params.height == LayoutParams.MATCH_PARENT && picture.getMeasuredHeight() < height;
        if (wider || higher) {
            picture.measure(MeasureSpec.makeMeasureSpec(params.width == LayoutParams.MATCH_PARENT ? width : picture.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height == LayoutParams.MATCH_PARENT ? height : picture.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
