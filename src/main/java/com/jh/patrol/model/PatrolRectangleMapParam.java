/*
 * Carries ten string values with no checks or conversion, so numeric ones such as count travel as
 * text and any parsing is left to whoever reads them. PatrolRectangleMapParam2 wraps one instance
 * as its rectangleMap.
 */
package com.jh.patrol.model;

public class PatrolRectangleMapParam {
	private String 	appId;
	private String userId;
	private String areaCode;
	private String count;
	private String CLong;
	/**
	 * CLat and the four Max/Min fields are public, so callers can set them directly as well as
	 * through their setters. Both routes write the same field.
	 */
	public String CLat;
	public String MaxLong;
	public String MaxLat;
	public String MinLong;
	public String MinLat;
	
	public PatrolRectangleMapParam() {
		super();
	}
	/**
	 * Arguments are stored positionally, and all ten are Strings. Swapping two of them still
	 * compiles but silently fills the wrong fields, and no relation between the values is checked.
	 */
	public PatrolRectangleMapParam(String appId, String userId,
			String areaCode, String count, String cLong, String cLat,
			String maxLong, String maxLat, String minLong, String minLat) {
		super();
		this.appId = appId;
		this.userId = userId;
		this.areaCode = areaCode;
		this.count = count;
		CLong = cLong;
		CLat = cLat;
		MaxLong = maxLong;
		MaxLat = maxLat;
		MinLong = minLong;
		MinLat = minLat;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCLong() {
		return CLong;
	}
	public void setCLong(String cLong) {
		CLong = cLong;
	}
	public String getCLat() {
		return CLat;
	}
	public void setCLat(String cLat) {
		CLat = cLat;
	}
	public String getMaxLong() {
		return MaxLong;
	}
	public void setMaxLong(String maxLong) {
		MaxLong = maxLong;
	}
	public String getMaxLat() {
		return MaxLat;
	}
	public void setMaxLat(String maxLat) {
		MaxLat = maxLat;
	}
	public String getMinLong() {
		return MinLong;
	}
	public void setMinLong(String minLong) {
		MinLong = minLong;
	}
	public String getMinLat() {
		return MinLat;
	}
	public void setMinLat(String minLat) {
		MinLat = minLat;
	}
	
	
}
