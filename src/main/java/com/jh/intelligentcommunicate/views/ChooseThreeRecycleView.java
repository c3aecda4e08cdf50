/*
 * A list that decides with its parent who handles each touch. On touch down it asks the parent not
 * to intercept. When the user drags right while the list is already at its left edge, it lets the
 * parent intercept again, so a scrolling parent can take over the gesture. dispatchTouchEvent and
 * onTouchEvent track the finger position separately.
 */
package com.jh.intelligentcommunicate.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jh.util.LogUtil;

/**
 * 这里创建的自己的，滑动冲突，
 *
 **/
public class ChooseThreeRecycleView extends RecyclerView{
    public ChooseThreeRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChooseThreeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseThreeRecycleView(Context context) {
        super(context);
    }

    private float xLast;
    private float yLast;

    private float mLastMotionX;
    private float mLastMotionY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // canScrollHorizontally(-1) is false when no content lies to the left, so isLeft means the
        // list is at its left edge.
        boolean isLeft = !this.canScrollHorizontally(-1);
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is measured from the previous dispatched event, because lastX is overwritten
                // after every event below.
                int dx = (int) (x - lastX);
                // Example: at the left edge, a move from x=130 to x=140 gives dx=10. The disallow
                // request is not repeated, so the release made in onTouchEvent stays in effect.
                if (dx > 0 && isLeft){
                    break;
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        lastX = x;
        return super.dispatchTouchEvent(ev);
    }
    private float lastX1;
    private float lastX;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        LogUtil.println("--"+super.canScrollHorizontally(-1));
        boolean isLeft = !this.canScrollHorizontally(-1);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // lastX1 is set only on touch down, so the dx below is the total drag since the
                // finger went down. This differs from the per-event dx in dispatchTouchEvent.
                lastX1 = ev.getX();

                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX1;

                LogUtil.println("--"+super.canScrollHorizontally(-1)+"--"+dx);

                if(dx > 0 && isLeft) {
                    // 已滑到最左侧且继续向右滑时，交还父布局处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
        }
        return super.onTouchEvent(ev);
    }
}
