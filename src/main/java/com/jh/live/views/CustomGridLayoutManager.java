package com.jh.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off, for example while a video in the list
 * is shown full screen.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
	private boolean isScrollEnabled = true;

	public CustomGridLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public void setScrollEnabled(boolean flag) {
		this.isScrollEnabled = flag;
	}

	@Override
	public boolean canScrollVertically() {
		return isScrollEnabled && super.canScrollVertically();
	}

	@Override
	public boolean canScrollHorizontally() {
		return isScrollEnabled && super.canScrollHorizontally();
	}
}
