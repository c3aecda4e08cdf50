package com.talrinor.wepay.kuang.ui;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {
	final WePayActivity owner;

	LogoClickListener(WePayActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View v) {
		WePayActivity.fadeInView(owner, owner.splashView);
	}
}
