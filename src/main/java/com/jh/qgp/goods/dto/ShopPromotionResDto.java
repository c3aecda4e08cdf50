package com.jh.qgp.goods.dto;

/**
 * One promotion label of a shop.
 */
public class ShopPromotionResDto {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
