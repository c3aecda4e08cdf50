/*
 * Request bean on top of BaseDto for submitting business-licence details: company name,
 * registration and expiry dates, registration code, licence image URL, store id and claim state.
 * Only the change flag is initialized; every other field starts null.
 */
package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 ** @功能: 提交营业执照信息接口 Request Bean.
 */
public class ReqSubmitBusinessLicenseInfoDto extends BaseDto {
	// 商家名称
	private String companyName;
	// 注册日期
	private String licenseDate;
	// 过期时间
	private String licenseExpire;
	// 注册号
	private String licenseCode;
	// 营业执照更改状态（0：没有更改；1：有更改）
	private String licenseReplying = "0";
	// 营业执照信息Url
	private String licenseUrl;
	// 商家Id
	private String storeId;
	// 是否认领(0：新店、跟运营人未认识，1：未审核、跟运营人未认识，2：已认领)
	private String isClaim;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * The registration date is kept as text.
	 */
	public String getLicenseDate() {
		return licenseDate;
	}

	/**
	 * No parsing or format check is applied, so any string, including an empty one, is stored as
	 * given.
	 */
	public void setLicenseDate(String licenseDate) {
		this.licenseDate = licenseDate;
	}

	public String getLicenseExpire() {
		return licenseExpire;
	}

	/**
	 * The expiry date is likewise unparsed, and nothing compares it with the registration date.
	 */
	public void setLicenseExpire(String licenseExpire) {
		this.licenseExpire = licenseExpire;
	}

	public String getLicenseCode() {
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}

	public String getLicenseReplying() {
		return licenseReplying;
	}

	/**
	 * Overwrites the initial "0"; passing null leaves the field null, because no fallback to the
	 * default is applied.
	 */
	public void setLicenseReplying(String licenseReplying) {
		this.licenseReplying = licenseReplying;
	}

	public String getLicenseUrl() {
		return licenseUrl;
	}

	public void setLicenseUrl(String licenseUrl) {
		this.licenseUrl = licenseUrl;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getIsClaim() {
		return isClaim;
	}

	/**
	 * The claim state is a string code rather than a number, so callers compare text values such
	 * as "2".
	 */
	public void setIsClaim(String isClaim) {
		this.isClaim = isClaim;
	}

}
