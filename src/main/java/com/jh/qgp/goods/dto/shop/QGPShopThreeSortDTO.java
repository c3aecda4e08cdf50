package com.jh.qgp.goods.dto.shop;

/**
 * A third-level category of a shop.
 */
public class QGPShopThreeSortDTO {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
