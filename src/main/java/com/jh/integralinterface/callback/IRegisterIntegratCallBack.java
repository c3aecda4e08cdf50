package com.jh.integralinterface.callback;

import com.jh.integralinterface.dto.RegisterIntegratRes;

/**
 * 获取注册人员请求队列积分
 */
public interface IRegisterIntegratCallBack {
	
	public void success(RegisterIntegratRes mRegisterIntegratRes);

	/**
	 * isValid is passed back alongside the error text so the caller can tell failure kinds apart.
	 */
	public void fail(boolean isValid, String error);
	
}
