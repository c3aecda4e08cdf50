package com.jh.templateinterface.event;

import android.content.Context;

public class OnPauseEvent {
	private Context context;

	public OnPauseEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
