/*
 * Reports sign-in results: success with a typed response, or failure with a message.
 */
package com.jh.signininterface.callback;

public interface ISignInCallBack<T> {

	public void fail(String msg, boolean isConnect); 

	public void success(T resp);

}
