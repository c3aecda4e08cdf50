package com.jh.paymentcomponentinterface.callback;

/**
 * 支付结果
 */
public interface IJingDongSDKCallBack {
	void JingDongSuccessed(String result);

	void JingDongFailed(String result);

	/**
	 * 支付数据有误，未能发起支付
	 */
	void JingDongDataError(String errMsg);

	void JingDongCanceled();
}
