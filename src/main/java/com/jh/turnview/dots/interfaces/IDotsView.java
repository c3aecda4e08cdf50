/*
 * Base for the indicator strip under a carousel. Subclasses show or hide, reset and highlight
 * indicators by position. initDotView does nothing here and is overridden by strips that build
 * their indicators at runtime.
 */
package com.jh.turnview.dots.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 轮播图下方的点的View，抽象接口
 */
public abstract class IDotsView extends RelativeLayout{
    
    public IDotsView(Context context) {
        super(context);
    }
    
    public IDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void initDotView(int number) {
    }
    
    public abstract void showDotView(int position, boolean isShow);

    public abstract void initDotStatus();

    public abstract void selectDot(int position);

}
