package com.jh.qgp.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out left to right and wraps to a new line when a line is full (tags, options).
 * canScroll tells whether the list scrolls vertically itself; otherwise it takes the height of all
 * its lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
	private final boolean canScroll;

	public FlowLayoutManager(Context context, boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public boolean canScrollVertically() {
		return canScroll;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getItemCount(); i++) {
			View child = recycler.getViewForPosition(i);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			int childWidth = getDecoratedMeasuredWidth(child);
			int childHeight = getDecoratedMeasuredHeight(child);
			if (left + childWidth > getPaddingLeft() + width && left > getPaddingLeft()) {
				left = getPaddingLeft();
				top += lineHeight;
				lineHeight = 0;
			}
			layoutDecoratedWithMargins(child, left, top, left + childWidth, top + childHeight);
			left += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
