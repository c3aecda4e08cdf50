package com.talrinor.wepay.kuang.ui;

import android.content.DialogInterface;

final class PayCodeQuitOkListener implements DialogInterface.OnClickListener {
	final QuitClickListener owner;

	PayCodeQuitOkListener(QuitClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.mActivity.finish();
	}
}
