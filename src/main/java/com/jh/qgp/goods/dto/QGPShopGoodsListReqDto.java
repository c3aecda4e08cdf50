/*
 * Wraps one MyQGPShopDataDto under the name search, which stays null until setSearch is called.
 */
package com.jh.qgp.goods.dto;

public class QGPShopGoodsListReqDto {
	
	private  MyQGPShopDataDto search;

	public MyQGPShopDataDto getSearch() {
		return search;
	}

	public void setSearch(MyQGPShopDataDto search) {
		this.search = search;
	}

}
