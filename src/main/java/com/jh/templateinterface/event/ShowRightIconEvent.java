package com.jh.templateinterface.event;

import android.content.Context;

public class ShowRightIconEvent {
	private Context context;

	public ShowRightIconEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
