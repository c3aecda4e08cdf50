/*
 * Builds a small first-page goods request for a shop. Each call creates a fresh
 * ShopGoodsReqMainNewDTO with page 1, page size 4, default sort and no price or stock filter. Only
 * the shop id and coupon template id come from stored state, so set them before calling.
 */
package com.jh.qgp.goods.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqMainNewDTO;

import java.util.List;

public class ShopGoodsTableListMode extends IBaseModel {
	private List<CommodityListDTO> goodListResDTOs;
	private ShopGoodsReqMainNewDTO param;

	public ShopGoodsTableListMode() {

	}

	/**
	 * This model carries only the template id and has no coupon type field, so the request's
	 * coupon type is never set here.
	 */
	private String shopCouponTemplateId;// 优惠券id

	private String shopId;

	public List<CommodityListDTO> getGoodListResDTOs() {
		return goodListResDTOs;
	}

	public void setGoodListResDTOs(List<CommodityListDTO> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}

	public void setCouponTemplateId(String shopCouponTemplateId) {
		this.shopCouponTemplateId = shopCouponTemplateId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public ShopGoodsReqMainNewDTO getShopGoodsReqInfo() {
		// A new object per call, so a returned request never shares state with one returned
		// earlier.
		this.param=new ShopGoodsReqMainNewDTO();
		param.setPageSize(4);
		// 微店id
		param.setCouponTemplateId(shopCouponTemplateId);
		param.setAppId(shopId);
		param.setCategoryId(null);
		param.setAreaCode(CoreApi.getInstance().getCityCode());
		param.setFieldSort(0);
		param.setIsHasStock(false);
		param.setMaxPrice(null);
		param.setMinPrice(null);
		param.setOrder("1");
		param.setPageIndex(1);

		return param;
	}

}
