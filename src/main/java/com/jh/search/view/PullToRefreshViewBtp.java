package com.jh.search.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down refresh and pull-up load-more around a search result list; the goods pages' view.
 */
public class PullToRefreshViewBtp extends com.jh.qgp.view.PullToRefreshViewBtp {
	public PullToRefreshViewBtp(Context context) {
		super(context);
	}

	public PullToRefreshViewBtp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
