package com.norradex.publicAdvertisementInterface.interfaces;

/**
 * Holds the callback of the news content page now shown, for the advertisement component to tell;
 * null when no content page waits for ads.
 */
public class AdsContentPageCallBackManager {
	private static final AdsContentPageCallBackManager instance = new AdsContentPageCallBackManager();
	private IAdsContentPageCallBack currentActivity;

	public static AdsContentPageCallBackManager getInstance() {
		return instance;
	}

	public IAdsContentPageCallBack getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(IAdsContentPageCallBack currentActivity) {
		this.currentActivity = currentActivity;
	}
}
