package com.jh.common.appmanager;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes an activity together with every activity above it: cancel() restarts it with
 * CLEAR_TOP and an exit mark, and process() finishes it when an intent carries that mark.
 */
public class CancelProcessor {
	private static final String EXTRA_CANCEL = "com.jh.common.appmanager.CANCEL";
	private final Activity activity;

	public CancelProcessor(Activity activity) {
		this.activity = activity;
	}

	/** Finishes the activity and returns true when the intent asks for it. */
	public boolean process(Intent intent) {
		if (intent != null && intent.getBooleanExtra(EXTRA_CANCEL, false)) {
			activity.finish();
			return true;
		}
		return false;
	}

	public void cancel() {
		Intent intent = new Intent(activity, activity.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_CANCEL, true);
		activity.startActivity(intent);
	}
}
