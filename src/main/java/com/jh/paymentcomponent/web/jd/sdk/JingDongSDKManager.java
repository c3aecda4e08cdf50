package com.jh.paymentcomponent.web.jd.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.paymentcomponentinterface.callback.IJingDongSDKCallBack;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKManager;
import com.pelmedor.commonlib.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the order that the server placed with JD Pay (orderId, merchant, appId, signData, with the pages
 * CallbackSuccessURL / CallbackFailURL) on to JD Pay's cashier through JingDongPayActivity, which answers
 * the callback with JD Pay's result.
 */
public class JingDongSDKManager implements IJingDongSDKManager {

	@Override
	public void JingDongSDKPay(String information, Activity activity, IJingDongSDKCallBack callBack) {
		JSONObject order;
		try {
			order = new JSONObject(TextUtils.isEmpty(information) ? "" : information);
		} catch (JSONException e) {
			callBack.JingDongDataError(activity.getString(R.string.orderinfo_null));
			return;
		}
		if (TextUtils.isEmpty(order.optString("orderId")) || TextUtils.isEmpty(order.optString("signData"))) {
			callBack.JingDongDataError(activity.getString(R.string.orderinfo_error));
			return;
		}
		JingDongPayActivity.callBack = callBack;
		activity.startActivity(new Intent(activity, JingDongPayActivity.class).putExtra(JingDongPayActivity.ORDER, information));
	}
}
