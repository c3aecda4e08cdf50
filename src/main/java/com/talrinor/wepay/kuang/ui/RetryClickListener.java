/*
 * Passes a tap on to PayCodeFragment.retry for the fragment given at construction.
 */
package com.talrinor.wepay.kuang.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final PayCodeFragment owner;
	
	RetryClickListener(PayCodeFragment payCodeFragment) {
		owner = payCodeFragment;
	}

	@Override
	public final void onClick(View v) {
		PayCodeFragment.retry(owner);
	}
}
