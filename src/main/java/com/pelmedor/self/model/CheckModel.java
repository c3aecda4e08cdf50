/*
 * Carries one store inspection as strings: where and when it happened, the store with its type and
 * sub-type, the inspection type, the inspecting user, a remark, a signature and two image values,
 * plus a list of CheckTypeModel choices and the chosen one. Each field is reached only through a
 * plain getter and setter that stores or returns the value with no parsing, defaulting or checks,
 * so every field stays null until it is set. No method reads another field, so callers may fill
 * them in any order.
 */
package com.pelmedor.self.model;

import java.util.List;

public class CheckModel {

	private String Location;//巡检地址
	
	/**
	 * Latitude and Longitude are kept as text, so nothing here parses them as numbers or checks
	 * that they lie in range.
	 */
	private String Latitude;//定位信息纬度
	
	private String Longitude;//定位信息经度
	
	private String	Remark;//备注
	
	private String InspectSignature;//巡店签名
	
	private String CompleteDate;//上报完成时间
	
	private String InspectDate;//巡检时间
	
	private String InspectTypeId;
	private String InspectTypeName;
	/**
	 * IsReform is a String here, while CheckReport holds its IsReform as a boolean, so moving the
	 * value between the two needs an explicit conversion.
	 */
	private String IsReform;
	private String StoreId;
	private String StoreName;
	private String StoreSecTypeName;
	private String StoreTypeName;
	private String YearTimes;
	private String StoreSecTypeId;
	private String StoreTypeId;
	
	
	/**
	 * waterImage and waterTwoImage are two independent slots; setting one never touches the other.
	 */
	private String waterImage;
	private String waterTwoImage;
	
	/**
	 * InspectDateArg is a field separate from InspectDate: this pair reads and writes only
	 * InspectDateArg, so the two can hold different values.
	 */
	public String getInspectDateArg() {
		return InspectDateArg;
	}
	public void setInspectDateArg(String inspectDateArg) {
		InspectDateArg = inspectDateArg;
	}
	private String InspectDateArg;
	
	
	public String getWaterTwoImage() {
		return waterTwoImage;
	}
	public void setWaterTwoImage(String waterTwoImage) {
		this.waterTwoImage = waterTwoImage;
	}
	public String getWaterImage() {
		return waterImage;
	}
	public void setWaterImage(String waterImage) {
		this.waterImage = waterImage;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getInspectSignature() {
		return InspectSignature;
	}
	public void setInspectSignature(String inspectSignature) {
		InspectSignature = inspectSignature;
	}
	public String getCompleteDate() {
		return CompleteDate;
	}
	public void setCompleteDate(String completeDate) {
		CompleteDate = completeDate;
	}
	public String getInspectDate() {
		return InspectDate;
	}
	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}
	public String getInspectTypeId() {
		return InspectTypeId;
	}
	public void setInspectTypeId(String inspectTypeId) {
		InspectTypeId = inspectTypeId;
	}
	public String getInspectTypeName() {
		return InspectTypeName;
	}
	public void setInspectTypeName(String inspectTypeName) {
		InspectTypeName = inspectTypeName;
	}
	public String getIsReform() {
		return IsReform;
	}
	public void setIsReform(String isReform) {
		IsReform = isReform;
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
	public String getStoreSecTypeName() {
		return StoreSecTypeName;
	}
	public void setStoreSecTypeName(String storeSecTypeName) {
		StoreSecTypeName = storeSecTypeName;
	}
	public String getStoreTypeName() {
		return StoreTypeName;
	}
	public void setStoreTypeName(String storeTypeName) {
		StoreTypeName = storeTypeName;
	}
	public String getYearTimes() {
		return YearTimes;
	}
	public void setYearTimes(String yearTimes) {
		YearTimes = yearTimes;
	}
	/**
	 * checkedType is not tied to InspectTypeList: setting it does not check that it is one of the
	 * list's entries, and replacing the list leaves it as it was.
	 */
	public CheckTypeModel getCheckedType() {
		return checkedType;
	}
	public void setCheckedType(CheckTypeModel checkedType) {
		this.checkedType = checkedType;
	}
	
	/**
	 * The setter keeps the caller's list reference itself, so later changes to that list show
	 * through the getter.
	 */
	private List<CheckTypeModel> InspectTypeList;
	public void setInspectTypeList(List<CheckTypeModel> inspectTypeList) {
		InspectTypeList = inspectTypeList;
	}
	public List<CheckTypeModel> getInspectTypeList() {
		return InspectTypeList;
	}
	public String getStoreSecTypeId() {
		return StoreSecTypeId;
	}
	public void setStoreSecTypeId(String storeSecTypeId) {
		StoreSecTypeId = storeSecTypeId;
	}
	public String getStoreTypeId() {
		return StoreTypeId;
	}
	public void setStoreTypeId(String storeTypeId) {
		StoreTypeId = storeTypeId;
	}
	/**
	 * The three user fields are set independently; nothing keeps UserId, UserName and UserIcon
	 * describing the same user.
	 */
	private String UserIcon ;
	private String UserId;
	private String UserName;
	public String getUserIcon() {
		return UserIcon;
	}
	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	private CheckTypeModel checkedType;
}
