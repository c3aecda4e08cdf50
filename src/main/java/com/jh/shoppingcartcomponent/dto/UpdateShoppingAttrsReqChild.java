/*
 * Holds a cart line id, an attribute string, user and app ids and an int specifications value as
 * plain settable fields; the strings are null and the int is 0 until set.
 */
package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingAttrsReqChild {
	private String ShopCartItemId;
	private String StrComAttributes;
	private String UserId;
	private String AppId;
	/**
	 * Because this is an int, it reads as 0 rather than absent when not set, matching the 0
	 * default used for Specifications in the order item class.
	 */
	private int Specifications;

	public String getShopCartItemId() {
		return ShopCartItemId;
	}

	public void setShopCartItemId(String shopCartItemId) {
		ShopCartItemId = shopCartItemId;
	}

	public String getStrComAttributes() {
		return StrComAttributes;
	}

	public void setStrComAttributes(String strComAttributes) {
		StrComAttributes = strComAttributes;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public int getSpecifications() {
		return Specifications;
	}

	public void setSpecifications(int specifications) {
		Specifications = specifications;
	}
}
