package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * One box of the task number: shows a digit and lets touches pass to the view around it.
 */
public class NonTouchTextView extends TextView {

    public NonTouchTextView(Context context) {
        super(context);
    }

    public NonTouchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
