/*
 * Events a live player view sends its host, from full-screen changes to requesting a new live URL.
 */
package com.jh.patrol.storelive.interfaces;

public interface ILivePlayerViewCallback {
	
	public void changeFullScreen(boolean isFullScreen);
	public void onClickShare();
	public boolean onKeyGoBack();
	public void playSuccess();
	public void goBackFromLivePlayer();
	void getNewLiveUrl();
	
}
