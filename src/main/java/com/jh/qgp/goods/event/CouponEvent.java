/*
 * A BaseQGPEvent that carries a success flag, a failure message and a CouponDTO payload. All three
 * are set through setters and stay null or false until then.
 */
package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.goods.dto.CouponDTO;

public class CouponEvent extends BaseQGPEvent {
	private String failedMsg;
	private boolean isSuccess;
	private CouponDTO coupon;
	
	public String getFailedMsg() {
		return failedMsg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public CouponDTO getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponDTO coupon) {
		this.coupon = coupon;
	}

	public void setFailedMsg(String failedMsg) {
		this.failedMsg = failedMsg;
	}
}
