/*
 * Carries a failure message and a success flag on top of BaseQGPEvent; the flag reads false until
 * setSuccess(true) is called.
 */
package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

/** 邀请家人 **/
public class MyFamilyInviteEvent extends BaseQGPEvent {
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

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
