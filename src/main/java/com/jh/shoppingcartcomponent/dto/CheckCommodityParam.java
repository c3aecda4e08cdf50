/*
 * Holds the input for a commodity check: a user id, DiygId, a promotion type and a list of
 * CommodityIdAndStockId entries. CheckCommodityReq wraps one instance.
 */
package com.jh.shoppingcartcomponent.dto;

import java.util.List;

public class CheckCommodityParam {
	
	private String UserID;
	private String DiygId;
	private int PromotionType;
	private List<CommodityIdAndStockId> ShoppingCartItems;
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getDiygId() {
		return DiygId;
	}
	public void setDiygId(String diygId) {
		DiygId = diygId;
	}
	public int getPromotionType() {
		return PromotionType;
	}
	public void setPromotionType(int promotionType) {
		PromotionType = promotionType;
	}
	
	/**
	 * The list kept in ShoppingCartItems is read and written only through accessors named
	 * CommodityIdsList.
	 */
	public List<CommodityIdAndStockId> getCommodityIdsList() {
		return ShoppingCartItems;
	}
	public void setCommodityIdsList(List<CommodityIdAndStockId> commodityIdsList) {
		this.ShoppingCartItems = commodityIdsList;
	}
	
}
