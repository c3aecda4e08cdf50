package com.jh.news.com.view;

import android.content.Context;

/**
 * The news screens' loading dialog: the app's common one.
 */
public class ProgressDialog extends com.jh.common.dialog.ProgressDialog {
	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, String message) {
		super(context, message);
	}

	public ProgressDialog(Context context, boolean cancable) {
		super(context, cancable);
	}

	public ProgressDialog(Context context, String message, boolean cancalble) {
		super(context, message, cancalble);
	}
}
