package com.jh.locationcomponentinterface.dto;

import java.util.List;

/**
 * 定位组件返回的定位信息
 */
public class LocationInfo {
	private double latitude;
	private double longitude;
	private List<String> addresses;
	private String province;
	private String city;
	private String district;
	// 定位时间
	private String time;
	// 精度（米）
	private String range;
	// 速度
	private String velocity;
	// 定位方式
	private int provider;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<String> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<String> addresses) {
		this.addresses = addresses;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public void setVelocity(String velocity) {
		this.velocity = velocity;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}
}
