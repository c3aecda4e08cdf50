/*
 * Abstract LinearLayout base for the area that shows linked content. Its constructors only pass
 * through to LinearLayout, and each subclass must implement setLoadUrl to load the URL it is
 * given.
 */
package com.jh.news.imageandtest.linkpager.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 抽象类，真正展示有效果的View的区域，也可进行扩展
 */
public abstract class ILinkPager extends LinearLayout {
    public ILinkPager(final Context context, final AttributeSet attrs){
        super(context, attrs);
    }
    public ILinkPager(final Context context, final AttributeSet attrs, final int defStyle){
        super(context, attrs, defStyle);
    }

    public ILinkPager(Context context) {
        super(context);
    }

    public abstract void setLoadUrl(String url);
}
