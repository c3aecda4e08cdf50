package com.jh.templateinterface.event;

import android.content.Context;

public class OnCreateEvent {
	private Context context;

	public OnCreateEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
