package com.jh.qgp.goods.dto.shop;

import java.util.List;

/**
 * One page of a shop's goods list.
 */
public class QGPShopGoodsFragDTO {
	private List<QGPShopGoodsFragItemDTO> items;

	public List<QGPShopGoodsFragItemDTO> getItems() {
		return items;
	}
}
