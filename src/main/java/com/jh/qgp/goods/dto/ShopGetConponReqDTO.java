package com.jh.qgp.goods.dto;

/**
 * Claims one coupon for the user.
 */
public class ShopGetConponReqDTO {
	private String couponId;
	private String appId;
	private String userId;

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
