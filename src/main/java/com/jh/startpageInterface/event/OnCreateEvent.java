package com.jh.startpageInterface.event;

import android.content.Context;

/**
 * Posted when the start page is created, for components that start their work then.
 */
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
