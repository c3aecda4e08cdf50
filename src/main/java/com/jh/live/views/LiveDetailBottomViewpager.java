package com.jh.live.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The bottom pages of the live detail screen. Each page registers its view with
 * setObjectForPosition; the pager is as tall as the page at the position given to resetHeight.
 * Swiping between pages can be switched off with setScrollble.
 */
public class LiveDetailBottomViewpager extends ViewPager {
	private Map<Integer, View> mObjs = new HashMap<Integer, View>();
	private int mCurrentHeight;
	private boolean scrollble = true;

	public LiveDetailBottomViewpager(Context context) {
		super(context);
	}

	public LiveDetailBottomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectForPosition(View view, int position) {
		mObjs.put(position, view);
	}

	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}

	/** Takes the height of the page at the position and lays the pager out again. */
	public void resetHeight(int position) {
		View child = mObjs.get(position);
		if (child != null) {
			child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mCurrentHeight = child.getMeasuredHeight();
			ViewGroup.LayoutParams params = getLayoutParams();
			if (params != null && mCurrentHeight > 0) {
				params.height = mCurrentHeight;
				setLayoutParams(params);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View child = mObjs.get(getCurrentItem());
		if (child != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollble && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollble && super.onInterceptTouchEvent(ev);
	}
}
