/*
 * Plain holder for a device's Id, PlaceId, StoreId, SubId, SN, Name, DeviceType, Place and its
 * min/max limits with their operators, added to the inherited common request fields.
 * DeviceAddParamRequest wraps it as its device field. No value is checked, trimmed or converted
 * here. Several fields are declared after their accessors, but each still has one getter and one
 * setter.
 */
package com.jh.device.net.param;

public class DeviceAddParam extends CommonParam {
	/**
	 * 主键
	 */
	private String Id;
	
	/**
	 * 位置Id
	 */
	private String PlaceId;

	/**
	 * 主键
	 * @return
	 */
	public String getId() {
		return Id;
	}

	/**
	 * 主键
	 * @param id
	 */
	public void setId(String id) {
		Id = id;
	}

	/**
	 * 位置Id
	 * @return
	 */
	public String getPlaceId() {
		return PlaceId;
	}

	/**
	 * 位置Id
	 * @param placeId
	 */
	public void setPlaceId(String placeId) {
		PlaceId = placeId;
	}


	/**
	 * The overridden accessors read and write the AppId field directly. That field is not declared
	 * in this class, so it must stay visible from CommonParam.
	 */
	@Override
	public String getAppId() {
		return AppId;
	}
	
	@Override
	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getSubId() {
		return SubId;
	}

	public void setSubId(String subId) {
		SubId = subId;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public String getMinValue() {
		return MinValue;
	}

	public void setMinValue(String minValue) {
		MinValue = minValue;
	}

	public String getMaxValue() {
		return MaxValue;
	}

	public void setMaxValue(String maxValue) {
		MaxValue = maxValue;
	}

	public String getMinOperator() {
		return MinOperator;
	}

	public void setMinOperator(String minOperator) {
		MinOperator = minOperator;
	}

	public String getMaxOperator() {
		return MaxOperator;
	}

	public void setMaxOperator(String maxOperator) {
		MaxOperator = maxOperator;
	}

	/**
	 * The capitalised field names are the ones behind the getStoreId, getSubId and similar
	 * accessors.
	 */
	private String StoreId;

	private String SubId;

	private String SN;

	private String Name;

	private String DeviceType;

	public String getPlace() {
		return Place;
	}

	public void setPlace(String place) {
		Place = place;
	}

	/**
	 * The limits and operators are plain strings. Nothing here compares MinValue with MaxValue or
	 * checks that an operator is set, so whatever a caller supplies is passed on unchanged.
	 */
	private String MinValue;

	private String MaxValue;

	private String MinOperator;

	private String MaxOperator;

	private String Place;

}
