package com.jh.integralinterface.callback;

public interface ISharedCallBack<T> {

	public void success(T obj);

	/**
	 * The parameter order here differs from IRegisterIntegratCallBack: message first, then
	 * isValid.
	 */
	public void fail(String obj, boolean isValid);

}
