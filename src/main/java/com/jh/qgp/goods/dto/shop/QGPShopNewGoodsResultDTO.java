package com.jh.qgp.goods.dto.shop;

import java.util.List;

/**
 * A shop's new goods, grouped.
 */
public class QGPShopNewGoodsResultDTO {
	private List<QGPShopNewGoodsResultItemDTO> items;

	public List<QGPShopNewGoodsResultItemDTO> getItems() {
		return items;
	}
}
