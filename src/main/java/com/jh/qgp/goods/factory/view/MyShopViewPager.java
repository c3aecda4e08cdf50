package com.jh.qgp.goods.factory.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Carousel pager of the shop's home page; keeps its touches from the scroll view around it while
 * it is dragged.
 */
public class MyShopViewPager extends ViewPager {

	public MyShopViewPager(Context context) {
		super(context);
	}

	public MyShopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
				&& ev.getAction() != MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}
}
