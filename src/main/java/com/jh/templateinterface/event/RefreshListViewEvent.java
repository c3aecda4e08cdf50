package com.jh.templateinterface.event;

import android.content.Context;

/**
 * 刷新列表：refreshType 1为下拉刷新，2为加载更多；two表示二级页面。
 */
public class RefreshListViewEvent {
	private Context context;
	private int refreshType;
	private boolean two;

	public RefreshListViewEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getRefreshType() {
		return refreshType;
	}

	public void setRefreshType(int refreshType) {
		this.refreshType = refreshType;
	}

	public boolean isTwo() {
		return two;
	}

	public void setTwo(boolean two) {
		this.two = two;
	}
}
