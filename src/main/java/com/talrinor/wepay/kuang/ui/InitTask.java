package com.talrinor.wepay.kuang.ui;

import android.view.View;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.wepay.kuang.model.PayStatusUtils;
import com.talrinor.wepay.kuang.model.ProcessResult;
import com.talrinor.wepay.kuang.task.ProcessTask;
import com.talrinor.wepay.util.ListUtils;
import com.talrinor.wepay.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Starts the pay process for the trade at the server and opens its first step. */
final class InitTask extends ResultHandler {
	final WePayActivity owner;

	InitTask(WePayActivity activity) {
		owner = activity;
	}

	final void execute() {
		JSONObject body = new JSONObject();
		try {
			if (owner.uiData.tradeInfo != null) {
				body.put("tradeNum", owner.uiData.tradeInfo.tradeNum);
				body.put("merchantNum", owner.uiData.tradeInfo.merchantNum);
				body.put("tradeName", owner.uiData.tradeInfo.tradeName);
				body.put("tradeAmount", owner.uiData.tradeInfo.tradeAmount);
				owner.uiData.trackParam.put("tradeNum", owner.uiData.tradeInfo.tradeNum);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ProcessTask.post("init", body, this);
	}

	@Override
	protected final boolean onStart() {
		if (owner.uiData.tradeInfo == null) {
			fail(owner.getString(ResourceUtil.getStringRes("wepay_error_trade_null")));
			return false;
		}
		if (!owner.checkNetWork()) {
			fail(owner.getString(ResourceUtil.getStringRes("wepay_error_network")));
			return false;
		}
		owner.showNetProgress(null, null);
		return true;
	}

	@Override
	protected final void onSuccess(Object dataObj, String msg) {
		ProcessResult r = (ProcessResult) dataObj;
		if (r == null || r.processResDto == null) {
			fail(owner.getString(ResourceUtil.getStringRes("wepay_error_network")));
			return;
		}
		owner.splashView.setVisibility(View.GONE);
		owner.uiData.initResult = r;
		owner.uiData.processResult = r;
		owner.uiData.payParam = r.processResDto.payParam;
		if (r.isPaySuccess() || r.isPayFail()) {
			owner.uiData.tradeResultInfo = r.getTradeRestultInfo();
			owner.startFragment(new PayResultFragment());
		} else if (PayStatusUtils.isPayPwdConfirm(r.processResDto.processCode)
				|| PayStatusUtils.isSmsConfirm(r.processResDto.processCode)) {
			owner.startFragment(new PayCodeFragment());
		} else if (!ListUtils.isEmpty(r.userBindBankCardResDtoList)) {
			owner.uiData.selectedCardIndex = 0;
			owner.startFragment(new BankCardSelectFragment());
		} else {
			owner.startFragment(CloseOnBackFragment.withMessage(new CloseOnBackFragment(),
					owner.getString(ResourceUtil.getStringRes("wepay_error_no_bankcard"))));
		}
	}

	@Override
	protected final void onFailure(int code, String msg) {
		fail(msg);
	}

	@Override
	protected final void onFinish() {
		owner.dismissProgress();
	}

	private void fail(String msg) {
		owner.splashView.setVisibility(View.GONE);
		owner.startFragment(FinishOnBackFragment.withMessage(new FinishOnBackFragment(), msg));
	}
}
