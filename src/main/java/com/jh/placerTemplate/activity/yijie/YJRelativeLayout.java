/*
 * A RelativeLayout that lets every touch pass through to its children and consumes the touches
 * that reach it directly. While dragging, it reports the vertical distance from the press point to
 * an ITouchChange listener. It does so only once that distance exceeds 8 pixels either way, and on
 * release it tells the listener to reset to 0. The listener must be set through setITouchChange
 * before a drag or release reaches this view.
 */
package com.jh.placerTemplate.activity.yijie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class YJRelativeLayout extends RelativeLayout {
	private boolean isIntercept = false;
	/**
	 * Dead zone in raw screen pixels: for a press at y=100, a move to 105 (distance 5) is ignored,
	 * and a move to 110 reports marginTop(10).
	 */
	private int flipPx  = 8;
	int starty= 0;
	private ITouchChange mITouchChange;
	interface  ITouchChange{
		void marginTop(int margintop);
		void marginTopCancel(int margintop);
	};


	public YJRelativeLayout(Context context) {
		super(context);
	}

	public YJRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YJRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() ;
		switch(action & MotionEvent.ACTION_MASK ) {
		case MotionEvent.ACTION_DOWN :{
				return false ;
			}
		case MotionEvent.ACTION_POINTER_DOWN :{
				return false;
			}
		case MotionEvent.ACTION_MOVE :{

				return false ;
			}
		case MotionEvent.ACTION_POINTER_UP :
		case MotionEvent.ACTION_UP : {
				return false ;
		}

		}
		return  false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw (screen) coordinates keep the distance independent of this view's own position,
		// which may shift as the listener changes its margin.
		int lastty = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				starty = (int) event.getRawY();//记录当前触屏位置
				break;
			case MotionEvent.ACTION_MOVE:
				int allMoveDis = lastty - starty;//滑动距离
				int changeMovedDis = 0;//需要修改的滑动距离(变换位置)
				if (allMoveDis > flipPx || allMoveDis < -flipPx) {
					changeMovedDis = allMoveDis;
					mITouchChange.marginTop(changeMovedDis);
				}
				break;
			case MotionEvent.ACTION_UP:
				mITouchChange.marginTopCancel(0);
				break;
		}
		// Returning true for every event, including DOWN, is what makes the framework keep
		// delivering MOVE and UP here.
		return true;
	}


	public boolean isIntercept() {
		return isIntercept;
	}

	public void setIntercept(boolean intercept) {
		isIntercept = intercept;
	}

	public void setITouchChange(ITouchChange touchChange){
		mITouchChange = touchChange;
	}
}
