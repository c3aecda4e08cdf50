package com.jh.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that a finger can't swipe: its pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
	private boolean inEdit;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Edit mode of the pages shown; a finger can't swipe in either mode. */
	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
