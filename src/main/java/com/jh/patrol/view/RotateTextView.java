package com.jh.patrol.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A status stamp: text drawn turned by the given degrees.
 */
public class RotateTextView extends com.ixririo.videorecord.ui.RotateTextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        setDegree(degrees);
    }
}
