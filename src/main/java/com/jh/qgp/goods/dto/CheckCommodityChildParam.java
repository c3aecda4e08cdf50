/*
 * Holds a commodity check request for one user: a promotion type, a group id and the commodity and
 * stock entries to check.
 */
package com.jh.qgp.goods.dto;

import java.util.List;

public class CheckCommodityChildParam {
	
	private String UserID; 
	private int PromotionType;
	private String DiyGroupId;
	private List<CommodityIdAndStockIdNew> CommodityIdsList;
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public int getPromotionType() {
		return PromotionType;
	}
	public void setPromotionType(int promotionType) {
		PromotionType = promotionType;
	}
	public String getDiyGroupId() {
		return DiyGroupId;
	}
	public void setDiyGroupId(String diyGroupId) {
		DiyGroupId = diyGroupId;
	}
	/**
	 * These accessors use the name commodityIdAndStockIds while the field is CommodityIdsList, so
	 * mapping by bean property and mapping by field see different names.
	 */
	public List<CommodityIdAndStockIdNew> getCommodityIdAndStockIds() {
		return CommodityIdsList;
	}
	public void setCommodityIdAndStockIds(
			List<CommodityIdAndStockIdNew> commodityIdAndStockIds) {
		CommodityIdsList = commodityIdAndStockIds;
	}

	
	
}
