package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingAttrsRes {
	private ShopCartUpdateResultDTO Data;
	private String Message;
	private int ResultCode;

	public ShopCartUpdateResultDTO getData() {
		return Data;
	}

	public String getMessage() {
		return Message;
	}

	public int getResultCode() {
		return ResultCode;
	}
}
