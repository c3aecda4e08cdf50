package com.jh.templateinterface.event;

import android.content.Context;

public class OnLayoutAndMenuIOEvent {
	private Context context;

	public OnLayoutAndMenuIOEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
