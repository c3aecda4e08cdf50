package com.jh.turnview.turnview.task;

/**
 * 获取轮播图回调接口
 */
public interface ICallBack<T> {
	/**
	 *获取轮播图成功
	 * @param t 
	 */
	void success(T t);
	
	/**
	 *获取轮播图失败
	 * @param t 
	 */
	void fail(T t);
}
