/*
 * Generic result listener: success receives the parsed reply, fail an error message.
 */
package com.jh.editshare.task.callback;

public  interface ICallBack<T> {

	/**	成功后回调.	 */
	public void success(T result);
	
	/**	失败后回调.	 */
	public void fail(String failmsg);

}
