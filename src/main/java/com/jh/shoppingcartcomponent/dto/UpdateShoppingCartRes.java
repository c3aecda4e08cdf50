package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingCartRes {
	private ShopCartUpdateResultDTO Data;
	private int ResultCode;

	public ShopCartUpdateResultDTO getData() {
		return Data;
	}

	public int getResultCode() {
		return ResultCode;
	}
}
