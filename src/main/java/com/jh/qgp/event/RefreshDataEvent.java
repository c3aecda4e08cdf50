package com.jh.qgp.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Posted when a page of a goods list is answered; on success errorMsg may carry NO_DATA or AUTO_DATA.
 */
public class RefreshDataEvent extends BaseQGPEvent {
	public static final String NO_DATA = "noData";
	public static final String AUTO_DATA = "autoData";
	private boolean success;
	private String errorMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
