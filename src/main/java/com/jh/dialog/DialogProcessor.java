package com.jh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import com.jh.common.dialog.ProgressDialog;

/**
 * Shows one page's dialogs for it: a single loading dialog, and message dialogs by code, which
 * the page makes through its onCreateDialog and onPrepareDialog handing them on to here.
 */
public class DialogProcessor {

	private static final String TITLE = "title";
	private static final String MESSAGE = "message";

	private final Activity activity;
	private ProgressDialog loading;
	private final SparseArray<DialogInterface.OnClickListener> okListeners = new SparseArray<DialogInterface.OnClickListener>();

	public DialogProcessor(Activity activity) {
		this.activity = activity;
	}

	/** Shows a message with an OK button that runs oklistener, under the code. */
	@SuppressWarnings("deprecation")
	public void showDialog(int dialogCode, String title, String message, DialogInterface.OnClickListener oklistener) {
		okListeners.put(dialogCode, oklistener);
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		args.putString(MESSAGE, message);
		activity.showDialog(dialogCode, args);
	}

	/** The dialog for a code given to showDialog; null for any other id. */
	public Dialog onCreateDialog(final int id, Bundle args) {
		if (okListeners.indexOfKey(id) < 0 || args == null) {
			return null;
		}
		return new AlertDialog.Builder(activity).setTitle(args.getString(TITLE)).setMessage(args.getString(MESSAGE))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogInterface.OnClickListener listener = okListeners.get(id);
						if (listener != null) {
							listener.onClick(dialog, which);
						}
					}
				}).create();
	}

	/** A dialog shown again under its code gets the new title and message. */
	public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if (okListeners.indexOfKey(id) >= 0 && args != null && dialog instanceof AlertDialog) {
			dialog.setTitle(args.getString(TITLE));
			((AlertDialog) dialog).setMessage(args.getString(MESSAGE));
		}
	}

	@SuppressWarnings("deprecation")
	public void dismissDialog1(int id) {
		activity.removeDialog(id);
	}

	public void showLoading() {
		showLoading(null, null, false);
	}

	public void showLoading(String loadingString) {
		showLoading(null, loadingString, false);
	}

	public void showLoading(int resId) {
		showLoading(null, activity.getString(resId), false);
	}

	public void showLoading(String loadingString, boolean cancelable) {
		showLoading(null, loadingString, cancelable);
	}

	public void showLoading(String title, String loadingString) {
		showLoading(title, loadingString, false);
	}

	/** Replaces a loading dialog already shown; a null text shows the default one. */
	public void showLoading(String title, String loadingString, boolean cancelable) {
		hideLoading();
		loading = loadingString == null ? new ProgressDialog(activity, cancelable)
				: new ProgressDialog(activity, loadingString, cancelable);
		if (title != null) {
			loading.setTitle(title);
		}
		loading.show();
	}

	public void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	/** Closes the loading dialog of the page, which is going away. */
	public void destory() {
		hideLoading();
		okListeners.clear();
	}
}
