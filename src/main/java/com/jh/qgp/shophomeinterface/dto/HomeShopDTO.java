package com.jh.qgp.shophomeinterface.dto;

/**
 * Carries the shop's app id and name to startHomeShopActivity; both may be null, as no field is
 * checked here.
 */
public class HomeShopDTO {
	private String shopAppid;
	private String shopName;
	/**
	 * @return the shopAppid
	 */
	public String getShopAppid() {
		return shopAppid;
	}
	/**
	 * @param shopAppid the shopAppid to set
	 */
	public void setShopAppid(String shopAppid) {
		this.shopAppid = shopAppid;
	}
	/**
	 * @return the shopName
	 */
	public String getShopName() {
		return shopName;
	}
	/**
	 * @param shopName the shopName to set
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
}
