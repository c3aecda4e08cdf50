package com.jh.paymentcomponent.web.wx.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.paymentcomponentinterface.callback.IWeiXinSDKCallBack;
import com.jh.paymentcomponentinterface.callback.IWeiXinSDKManager;
import com.pelmedor.commonlib.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the order that the server placed with WeChat (its APP pay answer: appid, partnerid, prepayid,
 * noncestr, timestamp, package, sign) on to the WeChat app; WeChat answers the payment itself.
 */
public class WeiXinSDKManager implements IWeiXinSDKManager {

	@Override
	public void WeiXinSDKPay(String information, Activity activity, IWeiXinSDKCallBack callBack) {
		JSONObject order;
		try {
			order = new JSONObject(TextUtils.isEmpty(information) ? "" : information);
		} catch (JSONException e) {
			callBack.WeiXinDataError(activity.getString(R.string.orderinfo_null));
			return;
		}
		PayReq req = new PayReq();
		req.appId = order.optString("appid");
		req.partnerId = order.optString("partnerid");
		req.prepayId = order.optString("prepayid");
		req.nonceStr = order.optString("noncestr");
		req.timeStamp = order.optString("timestamp");
		req.packageValue = order.optString("package");
		req.sign = order.optString("sign");
		IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
		api.registerApp(req.appId);
		if (!api.sendReq(req)) {
			callBack.WeiXinDataError(activity.getString(R.string.wxpay_not_installed));
		}
	}
}
