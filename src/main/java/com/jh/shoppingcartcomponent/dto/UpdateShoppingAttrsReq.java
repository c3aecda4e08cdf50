/*
 * Wraps one UpdateShoppingAttrsReqChild under the shopAttribute field, with a getter and setter
 * and no other state.
 */
package com.jh.shoppingcartcomponent.dto;

public class UpdateShoppingAttrsReq {
	private UpdateShoppingAttrsReqChild shopAttribute;

	public UpdateShoppingAttrsReqChild getShopAttribute() {
		return shopAttribute;
	}

	public void setShopAttribute(UpdateShoppingAttrsReqChild shopAttribute) {
		this.shopAttribute = shopAttribute;
	}
}
