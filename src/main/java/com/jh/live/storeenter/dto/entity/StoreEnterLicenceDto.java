/*
 * Carries the licence data of a store entry: company name, code, dates, image, review flag, store
 * id and claim flag. Unlike the other licence holders, the review flag here is a String. It starts
 * as "0", while the remaining fields start as null.
 */
package com.jh.live.storeenter.dto.entity;

public class StoreEnterLicenceDto {
    private String companyName;
    private String licenseCode;
    private String licenseExpire;
    /**
     * Both dates are kept as raw strings, with no parsing or ordering check.
     */
    private String licenseDate;
    /**
     * It is given a default, so a fresh instance reports "0" rather than null.
     */
    private String licenseReplying = "0";
    private String licenseUrl;
    private String storeId;//商铺id
    /**
     * It has no default, so it reads null until it is set.
     */
    private String isClaim;//是否是认领，1.认领 0.普通入驻

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLicenseExpire() {
        return licenseExpire;
    }

    public void setLicenseExpire(String licenseExpire) {
        this.licenseExpire = licenseExpire;
    }

    public String getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(String licenseDate) {
        this.licenseDate = licenseDate;
    }

    public String getLicenseReplying() {
        return licenseReplying;
    }

    /**
     * Any string is accepted, including values other than "0" or "1".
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

	public void setIsClaim(String isClaim) {
		this.isClaim = isClaim;
	}
}
