package com.jh.jhstyle.view.tkrefreshlayout;

import android.view.MotionEvent;

/**
 * Gesture Listener用于响应回调
 *
 */
public interface OnGestureListener {


    /**
     * 处理手指按下的情况
     * @param e
     */
    public void onDown(MotionEvent e);

    /**
     * 处理手指滑动的情况
     * @param downEvent
     * @param currentMoveEvent
     * @param distanceX
     * @param distanceY
     */
    public void onScroll(MotionEvent downEvent, MotionEvent currentMoveEvent, float distanceX, float distanceY);

    /**
     * 处理手指甩动的情况
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     */
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * 处理手指抬动的情况
     */
    public void onUp(MotionEvent e, boolean fling);

}
