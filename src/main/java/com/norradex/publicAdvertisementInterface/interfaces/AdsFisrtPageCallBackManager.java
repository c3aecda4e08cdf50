package com.norradex.publicAdvertisementInterface.interfaces;

/**
 * Holds the callback of the start page now shown, for the advertisement component to tell; null
 * when no start page waits for ads.
 */
public class AdsFisrtPageCallBackManager {
	private static final AdsFisrtPageCallBackManager instance = new AdsFisrtPageCallBackManager();
	private IAdsFisrtPageCallBack currentActivity;

	public static AdsFisrtPageCallBackManager getInstance() {
		return instance;
	}

	public IAdsFisrtPageCallBack getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(IAdsFisrtPageCallBack currentActivity) {
		this.currentActivity = currentActivity;
	}
}
