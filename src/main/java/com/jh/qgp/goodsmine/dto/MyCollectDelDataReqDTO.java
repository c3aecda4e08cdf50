package com.jh.qgp.goodsmine.dto;

/**
 * Request to delete collected shops (the shops' app ids under Search, of collection type 2).
 */
public class MyCollectDelDataReqDTO {
	private MyCollectDelChildGoodsResDTO Search;

	public void setSearch(MyCollectDelChildGoodsResDTO search) {
		Search = search;
	}
}
