package com.jh.shoppingcartcomponent.dto;

import java.util.List;

public class DeleteShoppingCartReq {
	private String AppId;
	private List<String> ShopCartItemIds;
	private String UserId;

	public void setAppId(String value) {
		this.AppId = value;
	}

	public void setShopCartItemIds(List<String> value) {
		this.ShopCartItemIds = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}
