package com.jh.paymentcomponentinterface.callback;

import android.app.Activity;

/**
 * 调起 PayPal 支付，information 为服务端返回的支付信息 json
 */
public interface IPayPalSDKManager {
	void paypalSDKPay(String information, Activity activity, IAlipaySDKCallBack callBack);
}
