package com.jh.qgp.shoppingcart.dto;

/**
 * Request body that puts one item into the cart.
 */
public class MyShoppingCartItemsSDTO {
	private AddShoppingCartChildDTO SscDto;

	public AddShoppingCartChildDTO getSscDto() {
		return SscDto;
	}

	public void setSscDto(AddShoppingCartChildDTO sscDto) {
		SscDto = sscDto;
	}
}
