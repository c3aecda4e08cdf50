package com.jh.qgp.goods.dto.shop;

/**
 * The search of a shop's goods list: filters, sort and page.
 */
public class ShopGoodsReqMainNewDTO {
	private String AppId;
	private String AreaCode;
	private String CategoryId;
	private String CouponTemplateId;
	private String CouponType;
	private int FieldSort;
	private boolean IsHasStock;
	private Double MaxPrice;
	private Double MinPrice;
	private String Order;
	private int PageIndex;
	private int PageSize;

	public void setAppId(String AppId) {
		this.AppId = AppId;
	}

	public void setAreaCode(String AreaCode) {
		this.AreaCode = AreaCode;
	}

	public void setCategoryId(String CategoryId) {
		this.CategoryId = CategoryId;
	}

	public void setCouponTemplateId(String CouponTemplateId) {
		this.CouponTemplateId = CouponTemplateId;
	}

	public void setCouponType(String CouponType) {
		this.CouponType = CouponType;
	}

	public void setFieldSort(int FieldSort) {
		this.FieldSort = FieldSort;
	}

	public void setIsHasStock(boolean IsHasStock) {
		this.IsHasStock = IsHasStock;
	}

	public void setMaxPrice(Double MaxPrice) {
		this.MaxPrice = MaxPrice;
	}

	public void setMinPrice(Double MinPrice) {
		this.MinPrice = MinPrice;
	}

	public void setOrder(String Order) {
		this.Order = Order;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}
}
