package com.jh.qgp.goods.dto;

/**
 * A goods shown as a new arrival of a shop.
 */
public class GoodsDTO {
	private String name;
	private int picture;
	private String price;
	private String oldPrice;

	public String getName() {
		return name;
	}

	public int getPicture() {
		return picture;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}
}
