package com.jh.news.AtlastView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Base of the multi-column (waterfall) list of news pictures; its rows take its LayoutParams.
 */
public abstract class PLA_AbsListView extends AbsListView {
	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class LayoutParams extends AbsListView.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
