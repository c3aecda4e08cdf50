/*
 * Serializable record that ties one stock id to a join price and an IsJoin flag, with plain
 * accessors and no logic.
 */
package com.jh.qgp.shoppingcart.dto;

import java.io.Serializable;

public class CommoditySKUStocks implements Serializable {

	/**
	 * Java serialization compares this value when reading, so it must stay 1L for previously
	 * serialized instances to load.
	 */
	private static final long serialVersionUID = 1L;
	private String CommodityStockId;

	private double JoinPrice;
	private boolean IsJoin;

	public String getCommodityStockId() {
		return CommodityStockId;
	}

	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}

	public double getJoinPrice() {
		return JoinPrice;
	}

	public void setJoinPrice(double joinPrice) {
		JoinPrice = joinPrice;
	}

	public boolean isIsJoin() {
		return IsJoin;
	}

	public void setIsJoin(boolean isJoin) {
		IsJoin = isJoin;
	}

}
