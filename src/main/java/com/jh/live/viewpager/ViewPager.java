package com.jh.live.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live pages' ViewPager: the support library's, with the page change listener and adapter
 * types it declares.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
