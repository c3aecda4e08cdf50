package com.jh.stores.storelist.dto;

import java.util.List;

/**
 * 门店列表-门店
 * 
 */
public class StoreSDTO  {

	/**
	 * 距离单位换算后的str
	 */
	private String realDistance;
	/**
	 * Display text only; callers set it after conversion, so it is null until then.
	 */
	public String getRealDistance() {
		return realDistance;
	}

	public void setRealDistance(String realDistance) {
		this.realDistance = realDistance;
	}

	private String Address;

	private String City;

	private String District;

	/**
	 * Adapters and fragments read the first element without checks, so this must hold at least one
	 * number.
	 */
	private List<PhoneSDTO> Phone;

	private String PicPath;

	private String Province;

	private String StoreName;

	/**
	 * Coordinate of the store; which axis maps to latitude or longitude is not fixed here.
	 */
	private double XAxis;

	private double YAxis;

	/**
	 * Raw numeric distance that StoresUtils.changeDiatance converts into realDistance.
	 */
	private double Distance;

	/**
	 * 返回Address
	 * 
	 * @return the address
	 */
	public String getAddress() {
		return Address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.Address = address;
	}

	/**
	 * 返回City
	 * 
	 * @return the city
	 */
	public String getCity() {
		return City;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.City = city;
	}

	/**
	 * 返回District
	 * 
	 * @return the district
	 */
	public String getDistrict() {
		return District;
	}

	/**
	 * @param district
	 *            the district to set
	 */
	public void setDistrict(String district) {
		this.District = district;
	}

	/**
	 * 返回Phone
	 * 
	 * @return the phone
	 */
	public List<PhoneSDTO> getPhone() {
		return Phone;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(List<PhoneSDTO> phone) {
		this.Phone = phone;
	}

	/**
	 * 返回PicPath
	 * 
	 * @return the picPath
	 */
	public String getPicPath() {
		return PicPath;
	}

	/**
	 * @param picPath
	 *            the picPath to set
	 */
	public void setPicPath(String picPath) {
		this.PicPath = picPath;
	}

	/**
	 * 返回Province
	 * 
	 * @return the province
	 */
	public String getProvince() {
		return Province;
	}

	/**
	 * @param province
	 *            the province to set
	 */
	public void setProvince(String province) {
		this.Province = province;
	}

	/**
	 * 返回StoreName
	 * 
	 * @return the storeName
	 */
	public String getStoreName() {
		return StoreName;
	}

	/**
	 * @param storeName
	 *            the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.StoreName = storeName;
	}

	/**
	 * 返回XAxis
	 * 
	 * @return the xAxis
	 */
	public double getXAxis() {
		return XAxis;
	}

	/**
	 * @param xAxis
	 *            the xAxis to set
	 */
	public void setXAxis(double xAxis) {
		this.XAxis = xAxis;
	}

	/**
	 * 返回YAxis
	 * 
	 * @return the yAxis
	 */
	public double getYAxis() {
		return YAxis;
	}

	/**
	 * @param yAxis
	 *            the yAxis to set
	 */
	public void setYAxis(double yAxis) {
		this.YAxis = yAxis;
	}
	
	public double getDistance() {
		return Distance;
	}

	public void setDistance(double distance) {
		this.Distance = distance;
	}
}
