package com.jh.news.v4.newui;

import android.content.Context;

/**
 * The dialog that shows a pushed news title: the app's common one.
 */
public class NewsPushDialog extends com.jh.common.dialog.NewsPushDialog {
	public NewsPushDialog(Context context) {
		super(context);
	}

	public NewsPushDialog(Context context, String message) {
		super(context, message);
	}

	public NewsPushDialog(Context context, boolean cancable) {
		super(context, cancable);
	}

	public NewsPushDialog(Context context, String message, boolean cancalble) {
		super(context, message, cancalble);
	}
}
