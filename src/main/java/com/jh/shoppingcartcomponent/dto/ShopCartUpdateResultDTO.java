/*
 * Holds stock counts and purchase-limit figures as plain int fields with getters and setters.
 * Nothing is computed here, and every field is 0 until set.
 */
package com.jh.shoppingcartcomponent.dto;

public class ShopCartUpdateResultDTO {
	
	/**
	 * Stock and CommodityAttrStock are kept as separate values, and this class never reconciles
	 * one with the other.
	 */
	private int Stock;
	private int CommodityAttrStock;
	private int LimitBuyEach;//每人限购数
	private int CommodityNumber;
	private int LimitBuyTotal;//总限购数
	private int SurplusLimitBuyTotal;//剩余限购数
	
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public int getCommodityAttrStock() {
		return CommodityAttrStock;
	}
	public void setCommodityAttrStock(int commodityAttrStock) {
		CommodityAttrStock = commodityAttrStock;
	}
	public int getLimitBuyEach() {
		return LimitBuyEach;
	}
	public void setLimitBuyEach(int limitBuyEach) {
		LimitBuyEach = limitBuyEach;
	}
	public int getCommodityNumber() {
		return CommodityNumber;
	}
	public void setCommodityNumber(int commodityNumber) {
		CommodityNumber = commodityNumber;
	}
	public int getLimitBuyTotal() {
		return LimitBuyTotal;
	}
	public void setLimitBuyTotal(int limitBuyTotal) {
		LimitBuyTotal = limitBuyTotal;
	}
	public int getSurplusLimitBuyTotal() {
		return SurplusLimitBuyTotal;
	}
	public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
		SurplusLimitBuyTotal = surplusLimitBuyTotal;
	}

	
	
}
