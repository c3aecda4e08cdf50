package com.jh.qgp.goodsmine.dto;

public class MyCollectionGoodsReqDTO {
	private MyCollectionChildGoodsReqDTO Search;

	public void setSearch(MyCollectionChildGoodsReqDTO value) {
		this.Search = value;
	}
}
