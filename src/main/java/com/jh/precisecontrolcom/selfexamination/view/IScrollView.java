/*
 * A ScrollView that reports its vertical offset to an OnScrollListener. Each touch event reports
 * the current offset and stores it in lastScrollY. After the finger lifts, a handler polls
 * getScrollY until two readings match, so the listener also hears the offsets of a fling until it
 * settles.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义可达到监听滚动状态的ScrollView
 */

public class IScrollView extends ScrollView
{
	private OnScrollListener onScrollListener;
	/**
	 * Last offset seen, shared by onTouchEvent and the polling handler to tell whether scrolling
	 * has stopped.
	 */
	private int lastScrollY;

	public IScrollView(Context context)
	{
		super(context, null);
	}

	public IScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
	}

	public IScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param onScrollListener
	 * 
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener)
	{
		this.onScrollListener = onScrollListener;
	}

	/**
	 * 用于用户手指离开IScrollView的时候获取IScrollView滚动的Y距离
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int scrollY = getScrollY();

			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY)
			{
				lastScrollY = scrollY;
				// While the offset still changes, poll again in 5 ms. The first reading equal to
				// lastScrollY ends the loop, and that final offset is still reported below.
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null)
			{
				onScrollListener.onScroll(scrollY);
			}

		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		
		if (onScrollListener != null)
		{
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}
		
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_UP:
				// The first poll runs 20 ms after the finger lifts; the handler then repeats every
				// 5 ms as above.
				handler.sendMessageDelayed(handler.obtainMessage(), 20);
				break;
			default:
				break;
				
		}
		
		// The event still goes to ScrollView so normal scrolling and flinging happen, and its
		// result is returned.
		return super.onTouchEvent(ev);
	}

	// 自定义接口
	public interface OnScrollListener
	{
		public void onScroll(int scrollY);
	}

}
