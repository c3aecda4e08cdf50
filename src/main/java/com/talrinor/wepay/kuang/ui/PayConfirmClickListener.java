/*
 * Acts on the confirm tap of the pay code screen according to the current process code.
 */
package com.talrinor.wepay.kuang.ui;

import android.view.View;

import com.talrinor.wepay.kuang.model.PayStatusUtils;

final class PayConfirmClickListener implements View.OnClickListener {
	final PayCodeFragment owner;
	
	PayConfirmClickListener(PayCodeFragment payCodeFragment) {
		owner = payCodeFragment;
	}

	@Override
	public final void onClick(View v) {
		if (PayStatusUtils.isPayPwdConfirm(owner.uiData.initResult.processResDto.processCode)) {
			PayCodeFragment.confirmPayPwd(owner);
		}
		else if (PayStatusUtils.isSmsConfirm(owner.uiData.initResult.processResDto.processCode)) {
			// In the SMS step, the process code is switched to payPwdPayConfirm and the inputs are
			// cleared. A new PayCodeFragment then starts and reads the changed code. Any other
			// process code does nothing.
			owner.uiData.initResult.processResDto.processCode = "payPwdPayConfirm";
			owner.clearInput();
			owner.mActivity.startRotateFragment(true, new PayCodeFragment());
		}
	}
}
