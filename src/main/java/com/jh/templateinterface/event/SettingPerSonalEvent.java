package com.jh.templateinterface.event;

import android.content.Context;

public class SettingPerSonalEvent {
	private Context context;

	public SettingPerSonalEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
