package com.jh.paymentcomponent.web.jd.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jdpaysdk.author.JDPayAuthor;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens JD Pay's cashier for the order and answers the pending callback with its result: paid loads the
 * success page, cancelled says nothing, anything else loads the fail page.
 */
public class JingDongPayActivity extends Activity {
	static final String ORDER = "order";
	static IJingDongSDKCallBack callBack;
	private JSONObject order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			order = new JSONObject(getIntent().getStringExtra(ORDER));
		} catch (JSONException e) {
			finish();
			return;
		}
		new JDPayAuthor().author(this, order.optString("orderId"), order.optString("merchant"), order.optString("appId"),
				order.optString("signData"), "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		IJingDongSDKCallBack answer = callBack;
		callBack = null;
		if (answer != null) {
			// a cashier closed without JD Pay's result leaves the order unpaid
			String result = resultCode == JDPayAuthor.JDPAY_CODE && data != null ? data.getStringExtra(JDPayAuthor.JDPAY_RESULT) : null;
			String status = "";
			try {
				status = result == null ? "" : new JSONObject(result).optString("payStatus");
			} catch (JSONException e) {
				// an unreadable result: unpaid
			}
			if ("JDP_PAY_SUCCESS".equals(status)) {
				answer.JingDongSuccessed(order.optString("CallbackSuccessURL"));
			} else if ("JDP_PAY_CANCEL".equals(status)) {
				answer.JingDongCanceled();
			} else {
				answer.JingDongFailed(order.optString("CallbackFailURL"));
			}
		}
		finish();
	}
}
