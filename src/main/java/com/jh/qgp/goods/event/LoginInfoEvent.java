/*
 * A BaseQGPEvent that reports a login result. The constructors set the success flag and message,
 * and failedMsg has no setter. The three-argument form also forwards a tag through setTag.
 */
package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

public class LoginInfoEvent extends BaseQGPEvent {
	private String failedMsg;
	private boolean isSuccess;
	
	public String getFailedMsg() {
		return failedMsg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public LoginInfoEvent(boolean isSuccess, String failedMsg){
		this.isSuccess = isSuccess;
		this.failedMsg = failedMsg;
	}


	public LoginInfoEvent(boolean isSuccess, String failedMsg , Object tag){
		this.isSuccess = isSuccess;
		this.failedMsg = failedMsg;
		setTag(tag);
	}
}
