/*
 * Carries the fields of one patrol submission as mutable strings, each with a plain getter and
 * setter and no logic between them. Every field starts out null and stays so until its setter
 * runs. No setter checks, trims or converts its argument, so coordinates, dates, JSON and
 * signature text are held exactly as passed. Related pairs, such as an identifier and its matching
 * name, are stored independently, so callers must set both sides to keep them in step.
 */
package com.jh.precisecontrolcom.patrol.model;

public class PatrolSubmit {

	/**
	 * Raw JSON text kept as a string; nothing here parses or validates it, so malformed JSON is
	 * only noticed if something later parses it.
	 */
	private String EnfAuthUserProfileJson;

	public String getEnfAuthUserProfileJson() {
		return EnfAuthUserProfileJson;
	}

	public void setEnfAuthUserProfileJson(String enfAuthUserProfileJson) {
		// The field name starts with a capital letter and the parameter does not, so this bare
		// assignment writes the field. Renaming the parameter to match the field would make it a
		// self-assignment, and the setter would silently do nothing; the same holds for every
		// setter in this class.
		EnfAuthUserProfileJson = enfAuthUserProfileJson;
	}

	private String WaterMark;

	public String getWaterMark() {
		return WaterMark;
	}

	public void setWaterMark(String waterMark) {
		WaterMark = waterMark;
	}

	private String Color;

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	private String RandomPic;

	public String getRandomPic() {
		return RandomPic;
	}

	public void setRandomPic(String randomPic) {
		RandomPic = randomPic;
	}

	private String AppId;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	private String EnforceUserId;

	public String getEnforceUserId() {
		return EnforceUserId;
	}

	public void setEnforceUserId(String enforceUserId) {
		EnforceUserId = enforceUserId;
	}

	private String EnforceUserName;

	public String getEnforceUserName() {
		return EnforceUserName;
	}

	public void setEnforceUserName(String enforceUserName) {
		EnforceUserName = enforceUserName;
	}

	/**
	 * Stored separately from StoreName, so changing one leaves the other untouched; the same
	 * applies to the id and text pairs for enforce type, inspect result and process result.
	 */
	private String StoreId;

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	private String StoreName;

	public String getStoreName() {
		return StoreName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	private String EnforceTypeId;

	public String getEnforceTypeId() {
		return EnforceTypeId;
	}

	public void setEnforceTypeId(String enforceTypeId) {
		EnforceTypeId = enforceTypeId;
	}

	private String EnforceType;

	public String getEnforceType() {
		return EnforceType;
	}

	public void setEnforceType(String enforceType) {
		EnforceType = enforceType;
	}

	private String InspectResultId;

	public String getInspectResultId() {
		return InspectResultId;
	}

	public void setInspectResultId(String inspectResultId) {
		InspectResultId = inspectResultId;
	}

	private String InspectResult;

	public String getInspectResult() {
		return InspectResult;
	}

	public void setInspectResult(String inspectResult) {
		InspectResult = inspectResult;
	}

	private String ProcessResultId;

	public String getProcessResultId() {
		return ProcessResultId;
	}

	public void setProcessResultId(String processResultId) {
		ProcessResultId = processResultId;
	}

	private String ProcessResult;

	public String getProcessResult() {
		return ProcessResult;
	}

	public void setProcessResult(String processResult) {
		ProcessResult = processResult;
	}

	/**
	 * Any text is accepted here; no date format is imposed.
	 */
	private String InspectDate;

	public String getInspectDate() {
		return InspectDate;
	}

	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}

	private String Location;

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	/**
	 * Longitude and Latitude are kept as text rather than numbers, so an empty or non-numeric
	 * value is accepted without error.
	 */
	private String Longitude;

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	private String Latitude;

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	private String Remark;

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	private String EnforceSignature;

	public String getEnforceSignature() {
		return EnforceSignature;
	}

	public void setEnforceSignature(String enforceSignature) {
		EnforceSignature = enforceSignature;
	}

	private String StoreSignature;

	public String getStoreSignature() {
		return StoreSignature;
	}

	public void setStoreSignature(String storeSignature) {
		StoreSignature = storeSignature;
	}

	private String EnforceResult;

	public String getEnforceResult() {
		return EnforceResult;
	}

	public void setEnforceResult(String enforceResult) {
		EnforceResult = enforceResult;
	}

	private String InsAuthUserProfileJson;

	public String getInsAuthUserProfileJson() {
		return InsAuthUserProfileJson;
	}

	public void setInsAuthUserProfileJson(String insAuthUserProfileJson) {
		InsAuthUserProfileJson = insAuthUserProfileJson;
	}

	private String ReformType;

	public String getReformType() {
		return ReformType;
	}

	public void setReformType(String reformType) {
		ReformType = reformType;
	}
	
}
