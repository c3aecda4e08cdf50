package com.norradex.publicAdvertisementInterface.interfaces;

/**
 * Holds the screen that waits for the result of an ad browse record; null when none waits.
 */
public class AdsSubmitResultCallBackManager {
	private static final AdsSubmitResultCallBackManager instance = new AdsSubmitResultCallBackManager();
	private IAdsSubmitCallBack currentActivity;

	public static AdsSubmitResultCallBackManager getInstance() {
		return instance;
	}

	public IAdsSubmitCallBack getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(IAdsSubmitCallBack currentActivity) {
		this.currentActivity = currentActivity;
	}
}
