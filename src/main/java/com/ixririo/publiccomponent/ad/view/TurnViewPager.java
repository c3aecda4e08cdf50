/*
 * ViewPager that decides for each gesture whether its parent may take the touch. It blocks parent
 * interception on down and while the finger has moved further sideways than vertically, and
 * releases it otherwise. Every event is still passed on to the normal pager handling.
 */
package com.ixririo.publiccomponent.ad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

public class TurnViewPager extends ViewPager {
	/**
	 * Raw screen coordinates of the last ACTION_DOWN; each move is measured from here, not from
	 * the previous move.
	 */
	private int mLastMotionY;
	private int mLastMotionX;
	private int disWidth;
	private int disHeight;

	public TurnViewPager(Context context) {
		super(context);
		init(context);
	}

	public TurnViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	void init(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		disWidth = wm.getDefaultDisplay().getWidth() / 6;
		disHeight = wm.getDefaultDisplay().getWidth() / 6;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		int x = (int) ev.getRawX();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Blocking at down stops the parent from grabbing the gesture before the first move
			// shows its direction.
			getParent().requestDisallowInterceptTouchEvent(true);
			mLastMotionY = y;
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:

			// Both distances are absolute, so a move up (dx 5, dy -30) counts as vertical and the
			// parent may take the touch.
			int deltaY = Math.abs(y - mLastMotionY);
			int delatX = Math.abs(x - mLastMotionX);

			// 横向滑动为主时阻止父容器拦截事件
			if (delatX > deltaY) {
				// Example: down at (100, 200) and a move to (160, 220) give 60 against 20, so the
				// parent stays out. A tie such as 20 against 20 goes to the else branch and lets
				// the parent intercept.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting or cancelling gives interception control back to the parent for the next
			// gesture.
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
