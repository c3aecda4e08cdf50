package com.jh.shoppingcartcomponent.dto.yijie;

public class YJShoppingCartResDTO {
	private YJShoppingCartRealDTO Data;
	private boolean Success;

	public YJShoppingCartRealDTO getData() {
		return Data;
	}

	public boolean isSuccess() {
		return Success;
	}
}
