package com.jh.qgp.goodsmine.dto;

public class MyCollectDelGoodsResDTO {
	private MyCollectDelChildGoodsResDTO Search;

	public void setSearch(MyCollectDelChildGoodsResDTO value) {
		this.Search = value;
	}
}
