/*
 * Turns the pay code screen's operate button back on once every visible input (check code, pay
 * code, birthday) has text. A hidden input counts as filled. The watcher only ever enables the
 * button, never disables it, and does nothing while the button is already enabled.
 */
package com.talrinor.wepay.kuang.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

final class OperateButtonWatcher implements TextWatcher {
	final PayCodeFragment owner;
	
	OperateButtonWatcher(PayCodeFragment payCodeFragment) {
		owner = payCodeFragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// For example, with the check code hidden, the pay code filled and the birthday input
		// visible but empty, the button stays disabled.
		if (!owner.actionBar.isOperateEnabled()
				&& ((owner.checkCodeView.getVisibility() != View.VISIBLE)
						|| !TextUtils.isEmpty(owner.checkCodeView.getCheckCode()))
				&& ((owner.payCodeView.getVisibility() != View.VISIBLE)
						|| !TextUtils.isEmpty(owner.payCodeView.getPayCode()))
				&& ((owner.birthdayLayout.getVisibility() != View.VISIBLE)
						|| !TextUtils.isEmpty(owner.birthdayInput.getText()))) {
			owner.actionBar.setOperateEnabled(true);
			owner.actionBar.showOperateButton();
			Log.d("test", "show operate button");
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
