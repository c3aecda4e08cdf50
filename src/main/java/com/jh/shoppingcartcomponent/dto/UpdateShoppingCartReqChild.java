package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingCartReqChild {
	private String AppId;
	private int Number;
	private String ShopCartItemId;
	private String UserId;

	public void setAppId(String value) {
		this.AppId = value;
	}

	public void setNumber(int value) {
		this.Number = value;
	}

	public String getShopCartItemId() {
		return ShopCartItemId;
	}

	public void setShopCartItemId(String value) {
		this.ShopCartItemId = value;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}
