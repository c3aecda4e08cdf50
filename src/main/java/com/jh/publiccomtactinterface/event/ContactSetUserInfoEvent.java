package com.jh.publiccomtactinterface.event;

import android.app.Activity;

/**
 * Posted by the contact screens to have the user's own information opened from the given
 * activity.
 */
public class ContactSetUserInfoEvent {
	private Activity context;

	public ContactSetUserInfoEvent(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}
}
