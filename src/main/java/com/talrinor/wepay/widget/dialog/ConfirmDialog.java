package com.talrinor.wepay.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {
	private final AlertDialog.Builder builder;

	public ConfirmDialog(Context context) {
		builder = new AlertDialog.Builder(context).setCancelable(false);
	}

	public ConfirmDialog setOkListener(DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(android.R.string.ok, listener);
		return this;
	}

	public ConfirmDialog setCancelListener(DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(android.R.string.cancel, listener);
		return this;
	}

	public void setMessage(String message) {
		builder.setMessage(message);
	}

	public void show() {
		builder.show();
	}
}
