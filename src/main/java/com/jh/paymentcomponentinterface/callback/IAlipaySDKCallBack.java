package com.jh.paymentcomponentinterface.callback;

/**
 * 支付结果（支付宝、PayPal 共用）
 */
public interface IAlipaySDKCallBack {
	void AlipaySuccessed(String result);

	void AlipayFailed(String result);

	/**
	 * 支付数据有误，未能发起支付
	 */
	void AlipayDataError(String errMsg);

	void AlipayCanceled();
}
