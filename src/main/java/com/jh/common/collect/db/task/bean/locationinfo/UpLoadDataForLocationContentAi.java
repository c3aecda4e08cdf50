package com.jh.common.collect.db.task.bean.locationinfo;

/**
 * 位置记录的字段：经纬度(度)和定位来源
 */
public class UpLoadDataForLocationContentAi {
	private String longitude;
	private String latitude;
	private String provider;

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}
}
