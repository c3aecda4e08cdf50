package com.jh.jhstyle.view.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The style library's pull-to-refresh layout; it is the supervision library's copy of the same
 * layout, which is the one built.
 */
public class TwinklingRefreshLayout extends com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
