package com.jh.templateinterface.event;

import android.content.Context;

/**
 * 列表数据加载结束
 */
public class ListViewEvent {
	private Context context;
	private String msg;
	private boolean success;
	private boolean loaded;

	public ListViewEvent(String msg, int tag) {
		this.msg = msg;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
