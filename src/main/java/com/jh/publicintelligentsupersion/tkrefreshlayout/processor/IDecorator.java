/*
 * Touch contract for the decorator chain: dispatch, intercept and handle events, plus finger down,
 * fling, scroll with the down position, and up with a horizontal flag.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.processor;

import android.view.MotionEvent;

public interface IDecorator {

    boolean dispatchTouchEvent(MotionEvent ev);

    void onFingerDown(MotionEvent ev);

    void onFingerFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onFingerScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float downX, float downY);

    void onFingerUp(MotionEvent ev, boolean isHorizontal);

    boolean dealTouchEvent(MotionEvent ev);

    boolean interceptTouchEvent(MotionEvent ev);
}
