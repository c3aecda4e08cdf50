package com.jh.shoppingcartcomponent.dto;

public class GetShoppongCartItemAttrsRes {
	private ShoppongCartItemAttrsData Data;
	private int ResultCode;

	public ShoppongCartItemAttrsData getData() {
		return Data;
	}

	public int getResultCode() {
		return ResultCode;
	}
}
