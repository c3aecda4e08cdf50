/*
 * Plain holder of an activity, a request code and a business message. Each field stays null or
 * zero until its setter runs.
 */
package com.jh.common.login.event;

import android.app.Activity;

public class LoginSuccessEvent {
	
	/**
	 * Holds the activity itself, so an event that stays alive also keeps that activity alive.
	 */
	private Activity context;
	
	private int requestCode;
	
	private String businessMsg;

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getBusinessMsg() {
		return businessMsg;
	}

	public void setBusinessMsg(String businessMsg) {
		this.businessMsg = businessMsg;
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

}
