package com.talrinor.wepay.kuang.ui;

import android.content.DialogInterface;

final class QuitOkListener implements DialogInterface.OnClickListener {
	final WePayActivity owner;

	QuitOkListener(WePayActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
