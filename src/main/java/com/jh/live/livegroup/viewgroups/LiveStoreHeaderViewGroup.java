package com.jh.live.livegroup.viewgroups;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.live.livegroup.impl.ILiveStoreViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a store's live page: fixed views (a plain title, the tab bar) above a scrolling body,
 * and views laid over the top of the body (a title that fades in as the first picture scrolls
 * away). Views bound with bingTitleView or bingTabView hear of every scroll of the body.
 */
public class LiveStoreHeaderViewGroup extends ILiveStoreViewGroup implements MyScrollView.OnScrollListener {

	/** The direction a drag has taken. */
	public enum DragEdge {
		Left, Right, Top, Bottom, None
	}

	public interface HeadScrollListener {
		/**
		 * @param per how far the bound view has scrolled away, 0 at the top and 255 once it is as
		 *            far as its height (more after that)
		 * @param scollY the scroll of the body
		 */
		void onScrollListener(int per, int scollY);
	}

	protected LinearLayout fixedLayout;
	protected LinearLayout tabLayout;
	protected MyScrollView scrollView;
	protected LinearLayout bodyLayout;
	protected FrameLayout overLayout;
	private List<View> boundViews = new ArrayList<View>();
	private List<HeadScrollListener> listeners = new ArrayList<HeadScrollListener>();

	public LiveStoreHeaderViewGroup(Context context) {
		super(context, null, 0);
		setOrientation(VERTICAL);
		fixedLayout = new LinearLayout(context);
		fixedLayout.setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(VERTICAL);
		scrollView = new MyScrollView(context);
		bodyLayout = new LinearLayout(context);
		bodyLayout.setOrientation(VERTICAL);
		scrollView.addView(bodyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		scrollView.setOnScrollListener(this);
		overLayout = new FrameLayout(context);
		overLayout.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(fixedLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(overLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	private static LayoutParams params(int height) {
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void addHeaderView(View iHeaderViews, int resourceId) {
		bodyLayout.addView(iHeaderViews, params(resourceId));
	}

	@Override
	public void addBodyView(View body, int resourceId) {
		bodyLayout.addView(body, params(resourceId));
	}

	@Override
	public void addFixdView(View body, int resourceId) {
		fixedLayout.addView(body, params(resourceId));
	}

	@Override
	public void addTabView(View body, int resourceId) {
		tabLayout.addView(body, params(resourceId));
	}

	@Override
	public void bingTitleView(View body, HeadScrollListener scrollListener) {
		boundViews.add(body);
		listeners.add(scrollListener);
	}

	public void bingTabView(View tab, HeadScrollListener scrollListener) {
		bingTitleView(tab, scrollListener);
	}

	@Override
	public void addTitleChangeView(View body, int resourceId, int color) {
		body.setBackgroundColor(color);
		overLayout.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				resourceId > 0 ? resourceId : ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onScroll(int scrollY) {
		for (int i = 0; i < listeners.size(); i++) {
			int height = Math.max(1, boundViews.get(i).getHeight());
			listeners.get(i).onScrollListener(scrollY * 255 / height, scrollY);
		}
	}

	public void setMyScrollTo(int y) {
		scrollView.smoothScrollTo(0, y);
	}

	public void setScrollable(boolean scrollable) {
		scrollView.setScollAble(scrollable);
	}

	public void setTabVisibility(boolean visible) {
		tabLayout.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTabFalse(int visibility) {
		tabLayout.setVisibility(visibility);
	}
}
