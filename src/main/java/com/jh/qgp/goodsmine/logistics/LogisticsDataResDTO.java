/*
 * Serializable record of one order's logistics update: order id, picture, remark, user, shipment
 * time and state. It travels in a Bundle to the logistics dialog, and its state and order id are
 * part of the key that records a shown notice.
 */
package com.jh.qgp.goodsmine.logistics;

import java.io.Serializable;
import java.util.Date;

public class LogisticsDataResDTO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String CommodityOrderId;
	private String Pic;
	private String Remarked;
	private String UserId;
	/**
	 * The dialog subtracts this from server time to build a relative "minutes/hours/days ago"
	 * label.
	 */
	private Date shipmentsTime;
	private String state;

	
	public String getCommodityOrderId()
	{
		return CommodityOrderId;
	}
	public void setCommodityOrderId(String commodityOrderId)
	{
		CommodityOrderId = commodityOrderId;
	}
	public String getPic()
	{
		return Pic;
	}
	public void setPic(String pic)
	{
		Pic = pic;
	}
	public String getRemarked()
	{
		return Remarked;
	}
	public void setRemarked(String remarked)
	{
		Remarked = remarked;
	}
	public String getUserId()
	{
		return UserId;
	}
	public void setUserId(String userId)
	{
		UserId = userId;
	}
	public Date getShipmentsTime()
	{
		return shipmentsTime;
	}
	public void setShipmentsTime(Date shipmentsTime)
	{
		this.shipmentsTime = shipmentsTime;
	}
	public String getState()
	{
		return state;
	}
	public void setState(String state)
	{
		this.state = state;
	}

}
