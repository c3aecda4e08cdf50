package com.jh.orgManage.interfaces;

/**
 * Contract for one request: releaseRequest does the network call, then processingData, success or
 * fail report the outcome.
 */
public interface IServiceProcessing<T> {

	/**
	 * 释放请求
	 */
	void releaseRequest() ;
	
	/**
	 * 处理请求的数据
	 */
	void processingData(T t);
	
	/**
	 * 通知请求的数据成功
	 */
	void success();
	
	/**
	 * 请求失败通知调用者
	 * @param errorMessage
	 */
	void fail(final String errorMessage);

}
