package com.pelmedor.self.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A message's text that scrolls sideways by itself when it is longer than one line.
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
