/*
 * Holds one map point to show: its Location, an int icon value and an area name. Values come from
 * the full constructor or from setters after the empty constructor. Nothing is checked, so point
 * and areaName may stay null and pointIcon may stay zero.
 */
package com.jh.locationcomponentinterface.dto;

/**
 * 定位信息dto
 */
public class PointInfo {
	/**
	 *  坐标点信息
	 */
	private Location point;
	/**
	 *  定位点ICON
	 */
	private int pointIcon;
	/**
	 *  定位点地址信息
	 */
	private String areaName;
	
	public Location getPoint() {
		return point;
	}
	public void setPoint(Location point) {
		this.point = point;
	}
	public int getPointIcon() {
		return pointIcon;
	}
	public void setPointIcon(int pointIcon) {
		this.pointIcon = pointIcon;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
	/**
	 * 构造
	 * @param point 坐标点信息
	 * @param pointIcon 定位点ICON
	 * @param areaName 地址信息
	 */
	public PointInfo(Location point, int pointIcon, String areaName) {
		this.point = point;
		this.pointIcon = pointIcon;
		this.areaName = areaName;
	}
	public PointInfo() {
		
	}
}
