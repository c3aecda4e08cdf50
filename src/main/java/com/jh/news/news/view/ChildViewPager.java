/*
 * A ViewPager whose swipe interception can be switched off, and whose touch handling catches
 * exceptions from the superclass instead of letting them propagate.
 */
package com.jh.news.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	/**
	 * When false, onInterceptTouchEvent returns false, so the pager does not take gestures away
	 * from its children.
	 */
	private boolean isCanScroll = true;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsCanScrollEnable(boolean isscroll) {
		isCanScroll = isscroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		// An IllegalArgumentException from the superclass is printed, and the event is reported as
		// unhandled (false).
		try {
			result = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			if (isCanScroll) {
				result = super.onInterceptTouchEvent(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
