package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its callbacks each time it scrolls.
 */
public class CommonScrollView extends ScrollView {
    private Callbacks callbacks;

    public interface Callbacks {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    public CommonScrollView(Context context) {
        super(context);
    }

    public CommonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (callbacks != null) {
            callbacks.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
