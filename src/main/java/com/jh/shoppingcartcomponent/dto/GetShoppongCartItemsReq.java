package com.jh.shoppingcartcomponent.dto;

public class GetShoppongCartItemsReq {
	private String AppId;
	private String UserId;

	public void setAppId(String value) {
		this.AppId = value;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}
