/*
 * Has the same shape as MyCommentDetailsEvent: a failure message plus a success flag, false by
 * default, on top of BaseQGPEvent.
 */
package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class MyCommentEvent extends BaseQGPEvent {
	private String failedMsg;
	private boolean isSuccess;

	public void setFailedMsg(String failedMsg) {
		this.failedMsg = failedMsg;
	}

	public String getFailedMsg() {
		return failedMsg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}
}
