/*
 * Wraps one UpdateShoppingCartReqChild under the shopCartCommodityUpdateDto field, with a getter
 * and setter and no other state. The child is null until set.
 */
package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingCartReq {
	private UpdateShoppingCartReqChild shopCartCommodityUpdateDto ;

	public UpdateShoppingCartReqChild getShopCartCommodityUpdateDto() {
		return shopCartCommodityUpdateDto;
	}

	public void setShopCartCommodityUpdateDto(UpdateShoppingCartReqChild shopCartCommodityUpdateDto) {
		this.shopCartCommodityUpdateDto = shopCartCommodityUpdateDto;
	}
}
