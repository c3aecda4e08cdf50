package com.pelmedor.self.interfaces;

/**
 * 
 * 描述:通用回调，可回调带泛型对象
 */
public interface IPatrolCallBack<T> {
	/**成功回调，T为带回对象类型*/
	public void success(T t);

	/**失败返回(返回的错误信息)*/
	public void fail(String exceptionMsg);
}
