package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class MyCollectShopEvent extends BaseQGPEvent {
	private int eventFlag;
	private String failedMsg;
	private boolean success;

	public int getEventFlag() {
		return eventFlag;
	}

	public void setEventFlag(int value) {
		this.eventFlag = value;
	}

	public String getFailedMsg() {
		return failedMsg;
	}

	public void setFailedMsg(String value) {
		this.failedMsg = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}
}
