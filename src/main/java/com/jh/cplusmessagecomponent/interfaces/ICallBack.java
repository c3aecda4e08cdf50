/*
 * Callback pair reporting either a JSON result or a failure message.
 */
package com.jh.cplusmessagecomponent.interfaces;

public interface ICallBack
{
	public void success(String json);
	
	public void fail(String message);
}
