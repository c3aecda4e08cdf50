/*
 * A single no-argument hook that asks the implementer to update its share count.
 */
package com.ixririo.videoplay.interfaces;

public interface IShareCallBack {
	public void setShareCount();
}
