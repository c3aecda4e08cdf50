/*
 * Receives gesture events: scroll distances, fling velocities, finger down, and finger up with a
 * flag for whether the gesture was cancelled.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

import android.view.MotionEvent;

public interface OnGestureListener {

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onDown(MotionEvent e);

    void onUp(MotionEvent e, boolean isCancel);

}
