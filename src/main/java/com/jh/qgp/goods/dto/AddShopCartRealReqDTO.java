/*
 * Carries the fields of an add-to-cart request: which app and user, which commodity and which of
 * its specifications, and how many. It only stores values through plain getters and setters, and
 * nothing here validates or converts them.
 */
package com.jh.qgp.goods.dto;

public class AddShopCartRealReqDTO {
	private String AppId;
	private String UserId;
	private String EsAppId;
	/**
	 * The quantity is kept as text, so whoever reads it must parse it and handle null or
	 * non-numeric input.
	 */
	private String CommodityNumber; // 数量
	private String CommodityId; //商品id
	private String SizeAndColorId; //商品规格id
	private int Specifications;
	
	  
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getEsAppId() {
		return EsAppId;
	}
	public void setEsAppId(String esAppId) {
		EsAppId = esAppId;
	}
	public String getCommodityNumber() {
		return CommodityNumber;
	}
	public void setCommodityNumber(String commodityNumber) {
		CommodityNumber = commodityNumber;
	}
	public String getCommodityId() {
		return CommodityId;
	}
	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}
	public String getSizeAndColorId() {
		return SizeAndColorId;
	}
	public void setSizeAndColorId(String sizeAndColorId) {
		SizeAndColorId = sizeAndColorId;
	}
	
	public int getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(int specifications) {
		Specifications = specifications;
	}

}
