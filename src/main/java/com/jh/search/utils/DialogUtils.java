package com.jh.search.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	/**
	 * An OK/cancel dialog with the message messageId; titleId -1 gives no title.
	 */
	public static AlertDialog showAlertDialog(Context context, int titleId, int messageId,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (titleId != -1) {
			builder.setTitle(titleId);
		}
		builder.setMessage(messageId);
		builder.setPositiveButton(android.R.string.ok, okListener);
		builder.setNegativeButton(android.R.string.cancel, cancelListener);
		return builder.show();
	}
}
