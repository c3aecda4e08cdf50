package com.pelmedor.PlacerTemplateInterface.event;

import android.content.Context;

/**
 * 主界面创建
 */
public class MainOnCreateEvent {
	private Context context;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
