package com.jh.publiccontact.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open contact screens, so that they can all be closed at once (finishAll).
 */
public class ContactActivityManager {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static synchronized void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
