package com.talrinor.wepay.kuang.ui;

import android.content.DialogInterface;

final class PayCodeQuitCancelListener implements DialogInterface.OnClickListener {
	final QuitClickListener owner;

	PayCodeQuitCancelListener(QuitClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
