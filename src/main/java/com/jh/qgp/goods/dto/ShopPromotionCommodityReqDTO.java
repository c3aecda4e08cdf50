package com.jh.qgp.goods.dto;

/**
 * Asks for one page of a promotion's goods.
 */
public class ShopPromotionCommodityReqDTO {
	private String appId;
	private String promotionId;
	private int page;
	private int limit;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
