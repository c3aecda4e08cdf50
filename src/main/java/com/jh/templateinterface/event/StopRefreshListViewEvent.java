package com.jh.templateinterface.event;

import android.content.Context;

/**
 * 列表刷新结束：load表示还有更多数据。
 */
public class StopRefreshListViewEvent {
	private Context context;
	private boolean load;
	private boolean two;

	public StopRefreshListViewEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isLoad() {
		return load;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}

	public boolean isTwo() {
		return two;
	}

	public void setTwo(boolean two) {
		this.two = two;
	}
}
