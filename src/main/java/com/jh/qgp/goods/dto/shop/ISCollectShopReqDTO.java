package com.jh.qgp.goods.dto.shop;

/**
 * Asks whether a shop (app) is in the user's collection.
 */
public class ISCollectShopReqDTO {
	private String AppId;
	private String UserId;
	private String ChannelId;

	public void setAppId(String AppId) {
		this.AppId = AppId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public void setChannelId(String ChannelId) {
		this.ChannelId = ChannelId;
	}
}
