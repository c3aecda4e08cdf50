/*
 * A ScrollView that reports its vertical offset to one listener and keeps reporting while a fling
 * settles after the finger lifts. It also stops the view from scrolling on its own to show a
 * focused child, and leaves sideways or still touches to its children. A touch down resets lastY;
 * a touch up starts polling through the handler. During a move, checkCanDrag sorts the motion by
 * its angle from the down point.
 */
package com.jh.live.livegroup.viewgroups;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jh.util.LogUtil;

/**滚动视图，控制滚动的临界点*/
public class MyScrollView extends ScrollView {
	/**
	 * Last offset the polling saw; reset to -1 on each touch down.
	 */
	private int lastY = -1;
	private static final int SCROLL_WHAT = 111;
	private static final int SCROLL_TIME = 5;
	//滑动停止时  视图滚动到顶部的距离
	private static final int MIN_TOP = 5;

	private OnScrollListener mOnScrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_WHAT:
				int scrollY = MyScrollView.this.getScrollY();
				// Polling ends once two reads 5 ms apart give the same offset, so it runs until
				// the scroll has stopped.
				if(lastY != scrollY){
					lastY = scrollY;
					LogUtil.println("scroll_--" + scrollY);
					//当视图滚动到顶部 给事件监听
					if(scrollY < MIN_TOP){
						mOnScrollListener.onScroll(scrollY);
					}
					handler.sendEmptyMessageDelayed(SCROLL_WHAT,SCROLL_TIME);
				}
				break;
			default :

			}

		}
	};

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 keeps ScrollView from jumping to bring a focused child on screen.
		return 0;
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mOnScrollListener != null){
			mOnScrollListener.onScroll(getScrollY());
		}
	}

	public void setOnScrollListener(OnScrollListener listener){
		mOnScrollListener = listener;
	}

	public interface OnScrollListener{
		public void onScroll(int scrollY);
	}

	private boolean isScrollable = true;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(isScrollable) {
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				lastY = -1;
			}else if(ev.getAction() == MotionEvent.ACTION_UP){
				if(mOnScrollListener != null){
					handler.sendEmptyMessageDelayed(SCROLL_WHAT,10);
				}
			}
			return super.onTouchEvent(ev);
		}
		// When scrolling is turned off, the touch is consumed and the view does not scroll.
		return true;
	}

	private float sX = -1;
	private float sY = -1;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				sX = ev.getRawX();
				sY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				checkCanDrag(ev);
				// Sideways or undecided drags are not intercepted, so children get them.
				if (dragEdge == LiveStoreHeaderViewGroup.DragEdge.Left || dragEdge == LiveStoreHeaderViewGroup.DragEdge.Right || dragEdge == LiveStoreHeaderViewGroup.DragEdge.None) {
					return false;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private LiveStoreHeaderViewGroup.DragEdge dragEdge = LiveStoreHeaderViewGroup.DragEdge.None;
	private void checkCanDrag(MotionEvent ev) {
		float fx= ev.getRawX() - sX;
		float fy= ev.getRawY() - sY;

		// Example: fx=10, fy=20 gives atan(2) ≈ 63°, which is vertical, and since fy>0 the edge is
		// Top. No movement gives 0/0 = NaN, so the edge is None.
		float fT = Math.abs(fy / fx);
		fT = (float) Math.toDegrees(Math.atan(fT));
		if(Float.isNaN(fT)){
			dragEdge = LiveStoreHeaderViewGroup.DragEdge.None;
		}else{
			if(fT < 45){
				//Left and Right
				if(fx>0.0f){
					//right
					dragEdge = LiveStoreHeaderViewGroup.DragEdge.Left;
				}else if(fx<0.0f){
					//left
					dragEdge = LiveStoreHeaderViewGroup.DragEdge.Right;
				}
			}else{
				//top and bottom
				if(fy>0.0f){
					//bottom
					dragEdge = LiveStoreHeaderViewGroup.DragEdge.Top;
				}else if(fy<0.0f){
					//top
					dragEdge = LiveStoreHeaderViewGroup.DragEdge.Bottom;
				}
			}
		}
	}

	/**
	 * Only onTouchEvent reads this flag; interception is not affected.
	 */
	public void setScollAble(boolean flg){
		isScrollable = flg;
	}
}
