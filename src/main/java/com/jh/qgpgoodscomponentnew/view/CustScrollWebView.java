/*
 * Decides, one gesture at a time, whether this ScrollView's parent may take the touch stream.
 * Horizontal moves are released to the parent. So is a downward drag that began while the view was
 * already at the top, unless landscape mode is set. Otherwise the view keeps the gesture and
 * scrolls. The flags set on ACTION_DOWN carry through the MOVE events of the same gesture.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 继承scrollview，在顶部向下拖动或水平滑动时把触摸事件交给父容器
 */
public class CustScrollWebView extends ScrollView
{
    /**
     * Taken at ACTION_DOWN: whether the content was already at the top when the finger went down.
     */
    boolean allowDragTop = true;
    float downY = 0.0f;
    private float lastX;
    private float lasty;
    /**
     * Once false, stays false until the next ACTION_DOWN, so the parent keeps the rest of the
     * gesture.
     */
    boolean needConsumeTouch = true;
    private boolean isLandScape;
    
    public CustScrollWebView(Context context)
    {
    	this(context, null);
    }
    
    public CustScrollWebView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustScrollWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean result = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getRawY();
            needConsumeTouch = true;
            allowDragTop = isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            // The change is measured from the previous handled event, because lastX and lasty are
            // updated only at the end.
            float dx = ev.getRawX() - lastX;
            float dy = ev.getRawY() - lasty;

            if (!needConsumeTouch || Math.abs(dx) > Math.abs(dy))// 方向判断：水平滚动或已不需要消费事件时，不拦截
            {
                getParent().requestDisallowInterceptTouchEvent(false);
                // The early return skips super and the position update, so the next delta is
                // measured from an older point.
                return result;
            }
            // The distance is measured from the down point, not the last event. With downY at 100
            // and rawY at 103, the gap of 3 passes the 2-pixel threshold.
            if (allowDragTop && ev.getRawY() - downY > 2f)// 若方向向下超过2像素并且已经到顶
            {
                // In landscape this case falls through, so the view keeps scrolling instead of
                // releasing the drag.
                if(!isLandScape){
                    needConsumeTouch = false;
                    getParent().requestDisallowInterceptTouchEvent(false);// 不拦截

                    return result;
                }

            }
        }
        lastX = ev.getRawX();
        lasty = ev.getRawY();
        // On DOWN and on kept MOVE events, the parent is told not to intercept while
        // needConsumeTouch holds.
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        result = super.dispatchTouchEvent(ev);
        return result;
    }
    
    private boolean isAtTop()// 是否到顶
    {
        return getScrollY() == 0;
    }

    public void goTop() {
        scrollTo(0, 0);
    }

    public void setLandScape(boolean isLandScape){
        this.isLandScape = isLandScape;
    }
}
