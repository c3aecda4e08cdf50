package com.jh.placerTemplate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jh.common.about.view.PullToRefreshView;

/**
 * 首页滚动视图：滚动时通知监听者。
 */
public class PlacerTemplateScrollView extends ScrollView {
	private ScrollListener scrollListener;
	private PullToRefreshView pullToRefreshView;
	private View title;

	public interface ScrollListener {
		void scrollOritention(ScrollView scrollView, int x, int y, int oldX, int oldY);
	}

	public PlacerTemplateScrollView(Context context) {
		super(context);
	}

	public PlacerTemplateScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlacerTemplateScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setPullToRefreshView(PullToRefreshView pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}

	public void setTitle(View title) {
		this.title = title;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.scrollOritention(this, x, y, oldX, oldY);
		}
	}
}
