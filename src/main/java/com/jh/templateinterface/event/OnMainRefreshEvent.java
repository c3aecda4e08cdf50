package com.jh.templateinterface.event;

import android.content.Context;

public class OnMainRefreshEvent {
	private Context context;
	private int tag;

	public OnMainRefreshEvent(String msg, int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
