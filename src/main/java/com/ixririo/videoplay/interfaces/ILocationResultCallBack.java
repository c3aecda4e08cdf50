/*
 * Reports a location lookup as an address string, as a failure, or as a timeout.
 */
package com.ixririo.videoplay.interfaces;

public interface ILocationResultCallBack {
	public void success(String address);

	public void fail();

	public void timeOut();
}
