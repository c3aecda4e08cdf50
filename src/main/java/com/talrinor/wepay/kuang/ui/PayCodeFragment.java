package com.talrinor.wepay.kuang.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.wepay.core.base.BaseFragment2;
import com.talrinor.wepay.kuang.model.PayStatusUtils;
import com.talrinor.wepay.kuang.task.ProcessTask;
import com.talrinor.wepay.util.AmountUtils;
import com.talrinor.wepay.util.ResourceUtil;
import com.talrinor.wepay.widget.CPActionBar;
import com.talrinor.wepay.widget.CPCheckCodeView;
import com.talrinor.wepay.widget.CPInput;
import com.talrinor.wepay.widget.CPPayCodeView;
import com.talrinor.wepay.widget.TipToast;

import org.json.JSONException;
import org.json.JSONObject;

/** The confirm step: sms check code, then pay password (and birthday where the bank asks). */
public final class PayCodeFragment extends BaseFragment2 {
	CPActionBar actionBar = null;
	CPCheckCodeView checkCodeView = null;
	CPPayCodeView payCodeView = null;
	View birthdayLayout = null;
	CPInput birthdayInput = null;
	WePayUIData uiData = null;

	static void confirmPayPwd(PayCodeFragment f) {
		JSONObject body = f.baseBody();
		try {
			body.put("payPwd", f.payCodeView.getPayCode());
			body.put("checkCode", f.uiData.smsCode);
			if (f.birthdayLayout.getVisibility() == View.VISIBLE) {
				body.put("birthday", f.birthdayInput.getText().toString().trim());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ProcessTask.post("confirmPay", body, new PayResultHandler(f));
	}

	/** Has the server send the sms check code again. */
	static void retry(final PayCodeFragment f) {
		ProcessTask.post("sendSms", f.baseBody(), new ResultHandler() {
			@Override
			protected void onSuccess(Object dataObj, String msg) {
				if (f.getView() != null) {
					TipToast.make(f.getString(ResourceUtil.getStringRes("wepay_sms_sent")), f.getView()).show();
				}
			}

			@Override
			protected void onFailure(int code, String msg) {
				if (f.getView() != null) {
					TipToast.make(msg, f.getView()).show();
				}
			}
		});
	}

	private JSONObject baseBody() {
		JSONObject body = new JSONObject();
		try {
			body.put("payParam", uiData.payParam);
			body.put("tradeNum", uiData.tradeInfo.tradeNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	/** Keeps the check code for the next step and empties the inputs. */
	final void clearInput() {
		if (checkCodeView.getVisibility() == View.VISIBLE) {
			uiData.smsCode = checkCodeView.getCheckCode();
		}
		checkCodeView.getCheckCodeEdit().setText("");
		payCodeView.getPayCodeEdit().setText("");
		birthdayInput.setText("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		uiData = (WePayUIData) mUIData;
		String code = uiData.initResult.processResDto.processCode;
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		actionBar = new CPActionBar(mActivity, null);
		actionBar.setTitleText(getString(ResourceUtil.getStringRes("wepay_title_paycode")));
		actionBar.setOperateText(getString(ResourceUtil.getStringRes(
				PayStatusUtils.isSmsConfirm(code) ? "wepay_title_next" : "wepay_title_pay")));
		actionBar.setOperateEnabled(false);
		actionBar.showOperateButton();
		actionBar.setOperateClickListener(new PayConfirmClickListener(this));
		actionBar.setCloseClickListener(new QuitClickListener(this));
		layout.addView(actionBar);
		TextView amount = new TextView(mActivity);
		amount.setText("\u00a5" + AmountUtils.format(uiData.tradeInfo.tradeAmount));
		layout.addView(amount);

		OperateButtonWatcher watcher = new OperateButtonWatcher(this);
		checkCodeView = new CPCheckCodeView(mActivity, getString(ResourceUtil.getStringRes("wepay_hint_checkcode")),
				getString(ResourceUtil.getStringRes("wepay_title_send_sms")));
		checkCodeView.setSendClickListener(new RetryClickListener(this));
		checkCodeView.getCheckCodeEdit().addTextChangedListener(watcher);
		checkCodeView.setVisibility(PayStatusUtils.isSmsConfirm(code) ? View.VISIBLE : View.GONE);
		layout.addView(checkCodeView);

		payCodeView = new CPPayCodeView(mActivity, getString(ResourceUtil.getStringRes("wepay_hint_paycode")));
		payCodeView.getPayCodeEdit().addTextChangedListener(watcher);
		payCodeView.setVisibility(PayStatusUtils.isPayPwdConfirm(code) ? View.VISIBLE : View.GONE);
		layout.addView(payCodeView);

		birthdayInput = new CPInput(mActivity);
		birthdayInput.setHint(ResourceUtil.getStringRes("wepay_hint_birthday"));
		birthdayInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		birthdayInput.addTextChangedListener(watcher);
		birthdayLayout = birthdayInput;
		birthdayLayout.setVisibility(PayStatusUtils.isPayPwdConfirm(code)
				&& uiData.initResult.processResDto.needBirthday ? View.VISIBLE : View.GONE);
		layout.addView(birthdayLayout);
		return layout;
	}
}
