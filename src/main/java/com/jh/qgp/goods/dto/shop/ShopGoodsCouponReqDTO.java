package com.jh.qgp.goods.dto.shop;

import java.util.List;

/**
 * The search of a coupon's goods list: filters, sort and page.
 */
public class ShopGoodsCouponReqDTO {
	private String appId;
	private String userId;
	private List<String> appIdList;
	private String areaCode;
	private List<String> brandList;
	private String categoryId;
	private List<String> categoryIdList;
	private String couponTemplateId;
	private String couponType;
	private int fieldSort;
	private String fieldWhere;
	private boolean isHasStock;
	private String mallAppType;
	private Double maxPrice;
	private Double minPrice;
	private int orderState;
	private int pageIndex;
	private int pageSize;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAppIdList(List<String> appIdList) {
		this.appIdList = appIdList;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setBrandList(List<String> brandList) {
		this.brandList = brandList;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryIdList(List<String> categoryIdList) {
		this.categoryIdList = categoryIdList;
	}

	public void setCouponTemplateId(String couponTemplateId) {
		this.couponTemplateId = couponTemplateId;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public void setFieldSort(int fieldSort) {
		this.fieldSort = fieldSort;
	}

	public void setFieldWhere(String fieldWhere) {
		this.fieldWhere = fieldWhere;
	}

	public void setIsHasStock(boolean isHasStock) {
		this.isHasStock = isHasStock;
	}

	public void setMallAppType(String mallAppType) {
		this.mallAppType = mallAppType;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
