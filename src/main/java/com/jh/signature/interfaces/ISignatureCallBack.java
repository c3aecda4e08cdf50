package com.jh.signature.interfaces;

/**
 * 
 * 实现这个接口后，回调使用这个硬件接口的callBack
 * 
 */
public interface ISignatureCallBack {
	/**
	 * @param signPath 签名路径
	 */
	void signCallBack(String signPath);	//当签名完成后，在此方法中实现回调方法
}
