/*
 * Names one commodity and one of its stock records, with promotion, color-and-size and
 * specification details; CheckCommodityChildParam holds a list of these. It is a plain holder with
 * getters and setters and no logic.
 */
package com.jh.qgp.goods.dto;

public class CommodityIdAndStockIdNew {
	private String CommodityId;
	private String CommodityStockId;
	private String OutPrommotionId;
	private String ColorAndSize;
	private String SpecificationsId;
	/**
	 * Because it is an int, Specifications reads as 0 when never set, while the String fields stay
	 * null.
	 */
	private int Specifications;
	public String getCommodityId() {
		return CommodityId;
	}
	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}
	public String getCommodityStockId() {
		return CommodityStockId;
	}
	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}
	public String getOutPrommotionId() {
		return OutPrommotionId;
	}
	public void setOutPrommotionId(String outPrommotionId) {
		OutPrommotionId = outPrommotionId;
	}
	public String getColorAndSize() {
		return ColorAndSize;
	}
	public void setColorAndSize(String colorAndSize) {
		ColorAndSize = colorAndSize;
	}
	public String getSpecificationsId() {
		return SpecificationsId;
	}
	public void setSpecificationsId(String specificationsId) {
		SpecificationsId = specificationsId;
	}
	public int getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(int specifications) {
		Specifications = specifications;
	}

}
