package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshView whose listeners are told of this view's own type.
 */
public class PullToRefreshViewH extends PullToRefreshView {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshViewH view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshViewH view);
	}

	public PullToRefreshViewH(Context context) {
		super(context);
	}

	public PullToRefreshViewH(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
		super.setOnHeaderRefreshListener(listener == null ? null : new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				listener.onHeaderRefresh(PullToRefreshViewH.this);
			}
		});
	}

	public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
		super.setOnFooterRefreshListener(listener == null ? null : new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				listener.onFooterRefresh(PullToRefreshViewH.this);
			}
		});
	}
}
