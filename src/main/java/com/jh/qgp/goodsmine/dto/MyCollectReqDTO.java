package com.jh.qgp.goodsmine.dto;

/**
 * Request of the collected shops: the user, the app and the page, under Search as for goods.
 */
public class MyCollectReqDTO {
	private MyCollectionChildGoodsReqDTO Search;

	public void setSearch(MyCollectionChildGoodsReqDTO search) {
		Search = search;
	}
}
