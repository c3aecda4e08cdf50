package com.jh.activitycomponentinterface.event;

import android.content.Context;

/**
 * Posted when a menu item of the "Activity" business is clicked; object is the clicked menu item.
 */
public class ActivityViewBindClickEvent {
	private Context context;
	private Object object;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
