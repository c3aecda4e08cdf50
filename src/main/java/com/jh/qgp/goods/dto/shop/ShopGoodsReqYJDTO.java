package com.jh.qgp.goods.dto.shop;

import java.io.Serializable;

/** 
 * 商品列表接口请求实体
 */
public class ShopGoodsReqYJDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible while the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private ShopGoodsCouponReqDTO search;
	
	public ShopGoodsCouponReqDTO getSearch() {
		return search;
	}
	public void setSearch(ShopGoodsCouponReqDTO search) {
		this.search = search;
	}
	
}
