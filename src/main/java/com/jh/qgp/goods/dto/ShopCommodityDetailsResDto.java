package com.jh.qgp.goods.dto;

import java.util.List;

/**
 * One page of the goods in a shop's window.
 */
public class ShopCommodityDetailsResDto {
	private List<Items> items;

	public List<Items> getItems() {
		return items;
	}
}
