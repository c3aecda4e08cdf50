package com.talrinor.wepay.kuang.ui;

import android.content.DialogInterface;

final class QuitCancelListener implements DialogInterface.OnClickListener {
	final WePayActivity owner;

	QuitCancelListener(WePayActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
