package com.jh.qgp.goods.dto.shop;

/**
 * Collects a shop for the user, or takes it out.
 */
public class QGPShopCollectReqDTO {
	private String appId;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
