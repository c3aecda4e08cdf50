/*
 * A BaseQGPEvent whose success flag and failure message come from its constructor. failedMsg has
 * no setter. The three-argument form also passes a tag to the inherited setTag.
 */
package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

public class GoodsInfoEvent extends BaseQGPEvent {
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
	
	public GoodsInfoEvent(boolean isSuccess, String failedMsg){
		this.isSuccess = isSuccess;
		this.failedMsg = failedMsg;
	}


	public GoodsInfoEvent(boolean isSuccess, String failedMsg , Object tag){
		this.isSuccess = isSuccess;
		this.failedMsg = failedMsg;
		setTag(tag);
	}
}
