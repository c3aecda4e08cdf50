package com.jh.templateinterface.event;

import android.content.Context;

public class OnResumeEvent {
	private Context context;

	public OnResumeEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
