package com.jh.shoppingcartcomponent.dto;

public class DeleteShoppingCartRes {
	private int ResultCode;

	public int getResultCode() {
		return ResultCode;
	}
}
