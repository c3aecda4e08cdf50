package com.talrinor.wepay.kuang.ui;

import android.view.View;

final class BankCardCloseClickListener implements View.OnClickListener {
	final BankCardSelectFragment owner;

	BankCardCloseClickListener(BankCardSelectFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		owner.mActivity.onBackPressed();
	}
}
