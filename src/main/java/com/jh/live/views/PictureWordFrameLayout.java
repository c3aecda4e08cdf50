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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PictureWords.follow(this, FIRST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
