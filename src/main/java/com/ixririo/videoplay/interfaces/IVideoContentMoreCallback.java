/*
 * A single no-argument hook, animDown, which carries no data.
 */
package com.ixririo.videoplay.interfaces;

public interface IVideoContentMoreCallback {
	/**
	 * 动画执行完的回调
	 */
	public void animDown();
}
