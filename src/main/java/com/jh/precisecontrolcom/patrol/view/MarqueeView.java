package com.jh.precisecontrolcom.patrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that shows the texts of its content in turn, a few seconds each.
 */
public class MarqueeView extends TextView {
    private static final long INTERVAL = 3000;
    private final List<String> mContent = new ArrayList<>();
    private int mIndex;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mContent.size() > 1) {
                mIndex = (mIndex + 1) % mContent.size();
                setText(mContent.get(mIndex));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /** Shows the first text at once, then the next one every few seconds. */
    public void setContent(List<String> content) {
        removeCallbacks(mNext);
        mContent.clear();
        if (content != null) {
            mContent.addAll(content);
        }
        mIndex = 0;
        setText(mContent.isEmpty() ? "" : mContent.get(0));
        if (mContent.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
