package com.jh.app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.jh.exception.JHException;

/**
 * BaseTask bound to an activity: while it runs, a progress dialog shows the given message (none
 * when the message is empty).
 */
public abstract class BaseActivityTask extends BaseTask {
	private final Activity activity;
	private final String message;
	private final boolean cancelable;
	private ProgressDialog dialog;

	public BaseActivityTask(Activity activity, String message) {
		this(activity, message, false);
	}

	public BaseActivityTask(Activity activity, String message, boolean cancelable) {
		this.activity = activity;
		this.message = message;
		this.cancelable = cancelable;
	}

	@Override
	public void prepareTask(Void... params) {
		super.prepareTask(params);
		if (!TextUtils.isEmpty(message) && !activity.isFinishing()) {
			dialog = ProgressDialog.show(activity, null, message, true, cancelable);
		}
	}

	@Override
	public void success() {
		dismiss();
	}

	@Override
	public void fail(JHException e) {
		dismiss();
		super.fail(e);
	}

	@Override
	public void cancel() {
		dismiss();
		super.cancel();
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
