/*
 * A BaseQGPEvent that carries a success flag, a failure message and an isCurrentComments flag.
 * Each is set through a setter and defaults to false or null.
 */
package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

public class CheckGoodsInfoEvent extends BaseQGPEvent {
	private String failedMsg;
	private boolean isSuccess;
	private boolean isCurrentComments;
	
	public String getFailedMsg() {
		return failedMsg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public void setFailedMsg(String failedMsg) {
		this.failedMsg = failedMsg;
	}

	public boolean isCurrentComments() {
		return isCurrentComments;
	}

	public void setCurrentComments(boolean isCurrentComments) {
		this.isCurrentComments = isCurrentComments;
	}
}
