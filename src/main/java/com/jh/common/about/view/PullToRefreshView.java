package com.jh.common.about.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。布局中的子控件是内容；内容滚到顶部再下拉显示头部并刷新，
 * 滚到底部再上拉显示尾部并加载更多。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * onFooterRefreshComplete states: more data was loaded, or there is no more.
	 */
	public static final int FOOTER_LOADED = -10;
	public static final int FOOTER_NO_MORE = -12;
	private static final int IDLE = 0, PULL_HEADER = 1, PULL_FOOTER = 2, REFRESHING = 3;
	private TextView header;
	private TextView footer;
	private int headerHeight;
	private int touchSlop;
	private int state = IDLE;
	private float lastY;
	private boolean noRefresh = false;
	private boolean noAddMore = false;
	private String lastUpdated;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		header = newBar("下拉刷新");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(header, 0, lp);
		footer = newBar("上拉加载更多");
		footer.setVisibility(GONE);
	}

	/** Shown under the header's prompt: when the content was last refreshed. */
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
		setHeaderText("下拉刷新");
	}

	private void setHeaderText(String prompt) {
		header.setText(TextUtils.isEmpty(lastUpdated) ? prompt : prompt + "\n" + lastUpdated);
	}

	private TextView newBar(String text) {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setText(text);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer goes after the content children that the layout added. Content that fills the
		// height shares it with the footer instead, so a shown footer stays on screen.
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
			content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	private View content() {
		return getChildCount() > 2 ? getChildAt(1) : null;
	}

	/**
	 * Starts a pull when the finger moved past the slop and the content can not scroll that way.
	 */
	private boolean startPull(float dy) {
		View content = content();
		if (state != IDLE || content == null || Math.abs(dy) < touchSlop) {
			return false;
		}
		if (dy > 0 && !noRefresh && headerListener != null && !content.canScrollVertically(-1)) {
			state = PULL_HEADER;
		} else if (dy < 0 && !noAddMore && footerListener != null && !content.canScrollVertically(1)) {
			state = PULL_FOOTER;
			footer.setVisibility(VISIBLE);
		}
		return state != IDLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return startPull(event.getRawY() - lastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pulled = (event.getRawY() - lastY) / 2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			startPull(pulled * 2);
			if (state == PULL_HEADER) {
				setHeaderMargin((int) Math.max(pulled, 0) - headerHeight);
				setHeaderText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
			} else if (state == PULL_FOOTER) {
				footer.setText(-pulled >= headerHeight ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == PULL_HEADER) {
				if (pulled >= headerHeight) {
					headerRefreshing();
				} else {
					onHeaderRefreshComplete();
				}
			} else if (state == PULL_FOOTER) {
				if (-pulled >= headerHeight) {
					footerRefreshing();
				} else {
					onFooterRefreshComplete();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void setHeaderMargin(int margin) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = margin;
		header.setLayoutParams(lp);
	}

	/**
	 * Shows the header as refreshing and calls the header listener.
	 */
	public void headerRefreshing() {
		state = REFRESHING;
		setHeaderMargin(0);
		setHeaderText("正在刷新...");
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		state = REFRESHING;
		footer.setText("正在加载...");
		footerListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		setHeaderMargin(-headerHeight);
		setHeaderText("下拉刷新");
		state = IDLE;
	}

	public void onFooterRefreshComplete() {
		onFooterRefreshComplete(FOOTER_LOADED);
	}

	/**
	 * @param state FOOTER_LOADED hides the footer; FOOTER_NO_MORE leaves it showing that there is
	 *            no more
	 */
	public void onFooterRefreshComplete(int state) {
		if (state == FOOTER_NO_MORE) {
			footer.setText("没有更多了");
			footer.setVisibility(VISIBLE);
		} else {
			footer.setText("上拉加载更多");
			footer.setVisibility(GONE);
		}
		this.state = IDLE;
	}

	/**
	 * True turns off pulling up to load more.
	 */
	public void setNoAddMore(boolean noAddMore) {
		this.noAddMore = noAddMore;
	}

	/**
	 * True turns off pulling down to refresh.
	 */
	public void setNoRefresh(boolean noRefresh) {
		this.noRefresh = noRefresh;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}
}
