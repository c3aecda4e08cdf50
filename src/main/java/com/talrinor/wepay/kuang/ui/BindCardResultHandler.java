package com.talrinor.wepay.kuang.ui;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.wepay.kuang.model.ProcessResult;
import com.talrinor.wepay.widget.TipToast;

/** The server's answer to the chosen card: the pay code step next, or the result. */
final class BindCardResultHandler extends ResultHandler {
	final BankCardSelectFragment owner;

	BindCardResultHandler(BankCardSelectFragment fragment) {
		owner = fragment;
	}

	@Override
	protected final boolean onStart() {
		if (!owner.mActivity.checkNetWork()) {
			return false;
		}
		owner.actionBar.setOperateEnabled(false);
		owner.mActivity.showNetProgress(null, owner.getView());
		return true;
	}

	@Override
	protected final void onSuccess(Object dataObj, String msg) {
		ProcessResult r = (ProcessResult) dataObj;
		if (!owner.isAdded() || r == null || r.processResDto == null) {
			return;
		}
		owner.uiData.initResult.processResDto = r.processResDto;
		owner.uiData.processResult = r;
		if (r.isPaySuccess() || r.isPayFail()) {
			owner.uiData.tradeResultInfo = r.getTradeRestultInfo();
			owner.mActivity.startFragment(new PayResultFragment());
		} else {
			owner.mActivity.startRotateFragment(true, new PayCodeFragment());
		}
	}

	@Override
	protected final void onFailure(int code, String msg) {
		if (owner.getView() != null) {
			TipToast.make(msg, owner.getView()).show();
		}
	}

	@Override
	protected final void onFinish() {
		owner.actionBar.setOperateEnabled(true);
		owner.mActivity.dismissProgress();
	}
}
