/*
 * Holds one logistics entry for an order: its id, state text, picture, shipment time and remark,
 * each read and written through plain accessors.
 */
package com.jh.qgp.goodsmine.dto.user;

import java.util.Date;

/**
 * 物流列表参数
 */
public class UserLogisticsInfo {
	//id
	private String CommodityOrderId;
	//物流状态
	private String state;
	//物流图片
	private String Pic;
	//配送时间
	private Date shipmentsTime;
	//备注
	private String Remarked;
	public String getCommodityOrderId() {
		return CommodityOrderId;
	}
	public void setCommodityOrderId(String commodityOrderId) {
		CommodityOrderId = commodityOrderId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	/**
	 * Returns the stored Date object itself, so changing it from outside also changes this entry's
	 * shipment time.
	 */
	public Date getShipmentsTime() {
		return shipmentsTime;
	}
	public void setShipmentsTime(Date shipmentsTime) {
		this.shipmentsTime = shipmentsTime;
	}
	public String getRemarked() {
		return Remarked;
	}
	public void setRemarked(String remarked) {
		Remarked = remarked;
	}
	
	
}
