package com.jh.qgp.goods.dto.shop;

/**
 * Adds a shop (app) to the user's collection.
 */
public class CollectShopReqDTO {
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
