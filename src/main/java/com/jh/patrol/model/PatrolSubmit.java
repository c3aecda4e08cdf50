/*
 * Plain holder of twenty-one string values, with a getter and setter for each and no validation or
 * conversion. It implements no interface. PatrolSubmitInit carries one instance as its record next
 * to a list of PatrolCheckSubmit.
 */
package com.jh.patrol.model;

public class PatrolSubmit {
	/**
	 * Each setter assigns its argument directly without trimming or checking, so null and empty
	 * values pass through unchanged.
	 */
	private String Color;
	private String RandomPic;
	private String AppId;
	private String EnforceUserId;
	private String EnforceUserName;
	private String StoreId;
	private String StoreName;
	/**
	 * Each Id field and its text partner are stored separately: EnforceTypeId with EnforceType,
	 * InspectResultId with InspectResult, and ProcessResultId with ProcessResult. Setting one
	 * never updates the other, so callers must keep each pair consistent themselves.
	 */
	private String EnforceTypeId;
	private String EnforceType;
	private String InspectResultId;
	private String InspectResult;
	private String ProcessResultId;
	private String ProcessResult;
	/**
	 * InspectDate is plain text, so its format is whatever the caller supplies and nothing here
	 * parses it.
	 */
	private String InspectDate;
	private String Location;
	/**
	 * Longitude and Latitude are kept as text next to Location. Nothing converts them to numbers
	 * or checks their range.
	 */
	private String Longitude;
	private String Latitude;
	private String Remark;
	/**
	 * The two signature fields and RandomPic are plain strings, and this class does not read,
	 * encode or check their contents.
	 */
	private String EnforceSignature;
	private String StoreSignature;
	private String EnforceResult;

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public String getRandomPic() {
		return RandomPic;
	}

	public void setRandomPic(String randomPic) {
		RandomPic = randomPic;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getEnforceUserId() {
		return EnforceUserId;
	}

	public void setEnforceUserId(String enforceUserId) {
		EnforceUserId = enforceUserId;
	}

	public String getEnforceUserName() {
		return EnforceUserName;
	}

	public void setEnforceUserName(String enforceUserName) {
		EnforceUserName = enforceUserName;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getStoreName() {
		return StoreName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public String getEnforceTypeId() {
		return EnforceTypeId;
	}

	public void setEnforceTypeId(String enforceTypeId) {
		EnforceTypeId = enforceTypeId;
	}

	public String getEnforceType() {
		return EnforceType;
	}

	public void setEnforceType(String enforceType) {
		EnforceType = enforceType;
	}

	public String getInspectResultId() {
		return InspectResultId;
	}

	public void setInspectResultId(String inspectResultId) {
		InspectResultId = inspectResultId;
	}

	public String getInspectResult() {
		return InspectResult;
	}

	public void setInspectResult(String inspectResult) {
		InspectResult = inspectResult;
	}

	public String getProcessResultId() {
		return ProcessResultId;
	}

	public void setProcessResultId(String processResultId) {
		ProcessResultId = processResultId;
	}

	public String getProcessResult() {
		return ProcessResult;
	}

	public void setProcessResult(String processResult) {
		ProcessResult = processResult;
	}

	public String getInspectDate() {
		return InspectDate;
	}

	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getEnforceSignature() {
		return EnforceSignature;
	}

	public void setEnforceSignature(String enforceSignature) {
		EnforceSignature = enforceSignature;
	}

	public String getStoreSignature() {
		return StoreSignature;
	}

	public void setStoreSignature(String storeSignature) {
		StoreSignature = storeSignature;
	}

	public String getEnforceResult() {
		return EnforceResult;
	}

	public void setEnforceResult(String enforceResult) {
		EnforceResult = enforceResult;
	}
}
