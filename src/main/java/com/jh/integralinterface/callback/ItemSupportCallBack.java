package com.jh.integralinterface.callback;

/**
 * 是否支持分享获取积分
 * 
 */
public interface ItemSupportCallBack {

	/**
	 * Called with whether sharing earns points.
	 */
	public void success(boolean result);

	public void fail(String error);
}
