package com.jh.qgp.view.xrv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that tells a listener of each scroll and of the scroll state, with whether the
 * bottom is reached.
 */
public class XScrollView extends ScrollView {
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

	public interface OnScrollListener {
		void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

		void onScroll(int l, int t, int oldl, int oldt);
	}

	private OnScrollListener mScrollListener;

	public XScrollView(Context context) {
		super(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null) {
			mScrollListener.onScroll(l, t, oldl, oldt);
			boolean arriveBottom = getChildCount() > 0
					&& t + getHeight() >= getChildAt(0).getMeasuredHeight();
			mScrollListener.onScrollStateChanged(this,
					t == oldt ? SCROLL_STATE_IDLE : SCROLL_STATE_TOUCH_SCROLL, arriveBottom);
		}
	}
}
