/*
 * Holds a merchant qualification result: a success flag with message and code, the store id, one
 * image URL each for the level and business-license certificates, lists of health-certificate and
 * supplier image URLs, and two flags for certificates under review. Every accessor stores or
 * returns the value unchanged, with no checks or derived values.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 商家资质
 */
public class ResQualificationsDto extends BaseDto  {
	private boolean IsSuccess;
	private String Message;
	private String Code;
	private String storeId;
	private String levelUrl;
	private String businessLicenseImg;
	/**
	 * Starts as "0", so a result that never sets this flag reads as having no license under
	 * review. Only the strings "0" and "1" are described; any other value passes through
	 * unchecked.
	 */
	private String businessLicenseReplying="0";  //是否有审核中营业执照证书，0否1是
	private String levelReplying="0";  // 是否有审核中等级证书，0否1是
	/**
	 * Null until set. The setter keeps the caller's list reference, so later changes to that list
	 * show through the getter.
	 */
	private List<String> healthCertiUrls;
	private List<String> supplierUrls;
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getLevelUrl() {
		return levelUrl;
	}
	public void setLevelUrl(String levelUrl) {
		this.levelUrl = levelUrl;
	}
	public List<String> getHealthCertiUrls() {
		return healthCertiUrls;
	}
	public void setHealthCertiUrls(List<String> healthCertiUrls) {
		this.healthCertiUrls = healthCertiUrls;
	}
	public List<String> getSupplierUrls() {
		return supplierUrls;
	}
	public void setSupplierUrls(List<String> supplierUrls) {
		this.supplierUrls = supplierUrls;
	}
	public String getBusinessLicenseImg() {
		return businessLicenseImg;
	}
	public void setBusinessLicenseImg(String businessLicenseImg) {
		this.businessLicenseImg = businessLicenseImg;
	}
	public String getBusinessLicenseReplying() {
		return businessLicenseReplying;
	}
	public void setBusinessLicenseReplying(String businessLicenseReplying) {
		this.businessLicenseReplying = businessLicenseReplying;
	}
	public String getLevelReplying() {
		return levelReplying;
	}
	public void setLevelReplying(String levelReplying) {
		this.levelReplying = levelReplying;
	}
	
	
}
