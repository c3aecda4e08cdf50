package com.jh.utils;

import com.jh.common.dialog.ProgressDialog;

import android.content.Context;

/**
 * The one waiting dialog shown while a screen waits for the server.
 */
public class ActivityDialog {
	private static ProgressDialog dialog;

	public static void showDialog(Context context) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
