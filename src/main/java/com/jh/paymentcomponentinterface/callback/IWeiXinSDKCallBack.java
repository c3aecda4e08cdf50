package com.jh.paymentcomponentinterface.callback;

/**
 * 支付结果
 */
public interface IWeiXinSDKCallBack {
	void WeiXinSuccessed(String result);

	void WeiXinFailed(String result);

	/**
	 * 支付数据有误，未能发起支付
	 */
	void WeiXinDataError(String errMsg);

	void WeiXinCanceled();
}
