package com.jh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * A message dialog that can be shown from any context: from one that is not a page it opens as a
 * system window above the app.
 */
public class SystemAlertDialog {

	private final AlertDialog dialog;

	private SystemAlertDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public static SystemAlertDialog showSystemDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		return showSystemDialog(context, title, message, okListener, null, true);
	}

	public static SystemAlertDialog showSystemDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, boolean cancelable) {
		return showSystemDialog(context, title, message, okListener, null, cancelable);
	}

	public static SystemAlertDialog showSystemDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		return showSystemDialog(context, title, message, okListener, cancelListener, true);
	}

	/** OK runs okListener; a Cancel button is there only with a cancelListener. */
	public static SystemAlertDialog showSystemDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
			boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, okListener);
		if (cancelListener != null) {
			builder.setNegativeButton(android.R.string.cancel, cancelListener);
		}
		return show(context, builder.setCancelable(cancelable));
	}

	/**
	 * The caller's layout, which shows the content itself, in the given theme above buttons with
	 * the given texts.
	 */
	public static SystemAlertDialog showSystemDialogWidthLayout(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
			boolean cancelable, String okText, String cancelText, View layout, int themeResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId).setView(layout)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).setCancelable(cancelable);
		return show(context, builder);
	}

	@SuppressWarnings("deprecation")
	private static SystemAlertDialog show(Context context, AlertDialog.Builder builder) {
		AlertDialog dialog = builder.create();
		if (!(context instanceof Activity)) {
			dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		dialog.show();
		return new SystemAlertDialog(dialog);
	}
}
