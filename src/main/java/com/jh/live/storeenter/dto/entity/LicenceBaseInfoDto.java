package com.jh.live.storeenter.dto.entity;

/**
 * 营业执照信息：单位名称、法人、法人电话、住所、信用代码
 */
public class LicenceBaseInfoDto {
	private String companyName;
	private String legalPerson;
	private String legalTel;
	private String abode;
	private String creditNum;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getLegalTel() {
		return legalTel;
	}

	public void setLegalTel(String legalTel) {
		this.legalTel = legalTel;
	}

	public String getAbode() {
		return abode;
	}

	public void setAbode(String abode) {
		this.abode = abode;
	}

	public String getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}
}
