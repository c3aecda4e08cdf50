/*
 * Adds playback-failure and open-detail-page events to ILivePlayerViewCallback.
 */
package com.jh.patrol.storelive.interfaces;

public interface ILivePlayerViewNewCallback extends ILivePlayerViewCallback {
	public void playFailed();

	public void gotoH5DetailActivity();
}
