package com.jh.qgp.goods.dto.shop;

/**
 * Request body of a shop's goods list: the search under "Search".
 */
public class ShopGoodsReqNewDTO {
	private ShopGoodsReqMainNewDTO Search;

	public void setSearch(ShopGoodsReqMainNewDTO Search) {
		this.Search = Search;
	}
}
