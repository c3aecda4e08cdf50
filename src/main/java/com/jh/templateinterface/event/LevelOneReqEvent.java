package com.jh.templateinterface.event;

import android.content.Context;

public class LevelOneReqEvent {
	private Context context;

	public LevelOneReqEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
