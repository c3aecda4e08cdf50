/*
 * Carries the filters for a commodity query: an app id, a mall app type, a stock flag and a price
 * range, each with a plain getter and setter.
 */
package com.jh.qgp.goods.dto.common;

import java.io.Serializable;

public class QueryActCommodityCDTO implements Serializable {
	private String appId;
	private boolean isHasStock;         //是否有库存(false:查询已结束、无货商品；true:查询在售品)
	private String mallAppType;
	/**
	 * Both bounds start at 0.0, and nothing here checks that minPrice is not above maxPrice.
	 */
	private double minPrice;		//价格筛选最低价
    private double maxPrice;			//价格筛选最高价

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isHasStock() {
		return isHasStock;
	}

	/**
	 * The pair is named setHasStock and isHasStock, so the bean property reads as hasStock.
	 */
	public void setHasStock(boolean isHasStock) {
		this.isHasStock = isHasStock;
	}

	public String getMallAppType() {
		return mallAppType;
	}

	public void setMallAppType(String mallAppType) {
		this.mallAppType = mallAppType;
	}

	
}
