package com.jh.patrol.serviceProcessing;

/**
 * 服务处理中心
 * 
 */
public abstract class PatrolBaseServiceProcessing {


	/**
	 * 请求之前调用
	 */
	public abstract void releaseRequest();

	/**
	 * 请求成功调用
	 */
	public abstract void releaseSuccess();

	/**
	 * 请求失败调用
	 */
	public abstract void releaseFail(String msg);

}
