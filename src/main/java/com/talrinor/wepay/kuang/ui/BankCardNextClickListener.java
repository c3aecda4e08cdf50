package com.talrinor.wepay.kuang.ui;

import android.view.View;

final class BankCardNextClickListener implements View.OnClickListener {
	final BankCardSelectFragment owner;

	BankCardNextClickListener(BankCardSelectFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		owner.submitSelectedCard();
	}
}
