package com.jh.paymentcomponentinterface.callback;

import android.app.Activity;

/**
 * 调起支付，information 为服务端返回的支付信息 json
 */
public interface IJingDongSDKManager {
	void JingDongSDKPay(String information, Activity activity, IJingDongSDKCallBack callBack);
}
