package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.ReqResultBase;

/**
 * 【营业执照】获取营业执照信息的返回
 */
public class ResBusinessLicenseInfoDto extends ReqResultBase {
	private String companyName;
	private String licenseCode;
	private String licenseExpire;
	private int licenseReplying;
	private String licenseUrl;

	public String getCompanyName() {
		return companyName;
	}

	public String getLicenseCode() {
		return licenseCode;
	}

	public String getLicenseExpire() {
		return licenseExpire;
	}

	public int getLicenseReplying() {
		return licenseReplying;
	}

	public String getLicenseUrl() {
		return licenseUrl;
	}
}
