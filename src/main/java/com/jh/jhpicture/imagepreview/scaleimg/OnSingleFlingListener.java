/*
 * Single fling callback taking both motion events and velocities, returning a boolean.
 */
package com.jh.jhpicture.imagepreview.scaleimg;

import android.view.MotionEvent;

// The listeners...
public interface OnSingleFlingListener{
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY);
}
