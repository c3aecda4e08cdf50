package com.jh.qgp.shoppingcart.dto;

/**
 * Asks for a commodity's attributes, stocks and the user's data on it.
 */
public class CommodityAttrStocksReqDTO {
	private String CommodityId;
	private String UserId;

	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
