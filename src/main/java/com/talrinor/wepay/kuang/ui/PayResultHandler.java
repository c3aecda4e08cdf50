/*
 * Takes the pay code screen through one payment request. onStart checks the network, disables the
 * operate button and shows progress. onSuccess routes the returned ProcessResult, onFailure resets
 * the button and shows a toast, and onFinish re-enables the button and hides progress. Final
 * outcomes, whether success or failure, store the trade result info in the shared uiData and open
 * PayResultFragment. Verification failures stay on this screen and mark the input that was wrong.
 */
package com.talrinor.wepay.kuang.ui;

import android.view.View;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.wepay.kuang.model.ProcessResult;
import com.talrinor.wepay.widget.TipToast;

final class PayResultHandler extends ResultHandler {
	final PayCodeFragment owner;
	
	PayResultHandler(PayCodeFragment payCodeFragment) {
		owner = payCodeFragment;
	}

	@Override
	protected final void onFailure(int code, String msg) {
		owner.actionBar.resetOperate();
		TipToast.make(msg, owner.getView()).show();
	}

	@Override
	protected final void onFinish() {
		owner.actionBar.setOperateEnabled(true);
		owner.mActivity.dismissProgress();
	}

	@Override
	protected final boolean onStart() {
		// Returning false stops the request before it starts, and the button state is left as it
		// was.
		boolean isNetCorrect = owner.mActivity.checkNetWork();
		if (!isNetCorrect) {
			owner.mActivity.dismissProgress();
			return false;
		}
		owner.actionBar.setOperateEnabled(false);
		owner.mActivity.showNetProgress(null, owner.getView());
		return true;
	}

	@Override
	protected final void onSuccess(Object dataObj, String msg) {
		ProcessResult r = (ProcessResult) dataObj;
		// If the fragment is no longer attached, the result is dropped and uiData is not changed.
		if (!(owner.isAdded())) {
			return;
		}
		// A null result, or one without processResDto, changes nothing here.
		if (r != null && r.processResDto != null) {
			owner.mActivity.dismissProgress();
			owner.uiData.processResult = r;
			// Payment success and payment failure are handled the same way; the result page shows
			// which one it was.
			if (owner.uiData.processResult.isPaySuccess()) {
				owner.uiData.tradeResultInfo = owner.uiData.processResult.getTradeRestultInfo();
				owner.mActivity.startFragment(new PayResultFragment());
			}
			else if (owner.uiData.processResult.isPayFail()) {
				owner.uiData.tradeResultInfo = owner.uiData.processResult.getTradeRestultInfo();
				owner.mActivity.startFragment(new PayResultFragment());
			}
			else if (owner.uiData.processResult.isPayVerifyFail()) {
				// The checks run in this order: birthday, pay password, SMS. The first match gets
				// the error message.
				if (owner.uiData.processResult.isBirthdayError()) {
					owner.birthdayInput.setErrorTip(owner.uiData.processResult.processResDto.payResultMessage);
					owner.birthdayInput.requestFocus();
				}
				else if (owner.uiData.processResult.isPayPwdError()) {
					owner.payCodeView.getPayCodeEdit().setErrorTip(owner.uiData.processResult.processResDto.payResultMessage);
					owner.payCodeView.getPayCodeEdit().requestFocus();
				}
				else if (owner.uiData.processResult.isSMSError()) {
					owner.checkCodeView.getCheckCodeEdit().setErrorTip(owner.uiData.processResult.processResDto.payResultMessage);
					owner.checkCodeView.getCheckCodeEdit().requestFocus();
				}
				else {
					owner.birthdayInput.requestFocus();
					if (owner.checkCodeView.getVisibility() == View.VISIBLE)
						owner.checkCodeView.getCheckCodeEdit().setErrorTip(null);
					if (owner.payCodeView.getVisibility() == View.VISIBLE)
						owner.payCodeView.getPayCodeEdit().setErrorTip(null);
					owner.birthdayInput.showTip(owner.uiData.processResult.processResDto.payResultMessage);
				}
			}
		}
	}
}
