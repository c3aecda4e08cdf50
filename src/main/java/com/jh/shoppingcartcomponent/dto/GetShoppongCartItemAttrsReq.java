package com.jh.shoppingcartcomponent.dto;

public class GetShoppongCartItemAttrsReq {
	private String CommodityId;
	private String UserId;

	public void setCommodityId(String value) {
		this.CommodityId = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}
