/*
 * Carries the fields of a food business licence: review flag, image, validity, codes, signer and
 * authority details. The methods only store and return each value, with no checks. Dates and codes
 * are kept as raw strings. The review flag is an int that defaults to 0.
 */
package com.jh.live.storeenter.dto.entity;

public class FoodBusinessLicenceDto
{
	/**
	 * 许可证是否在审核中(0:否,1:是)
	 */
	private int licenseReplying;
	/**
	 * 许可证图片
	 */
	private String licenseUrl;
	/**
	 * 许可证有效期
	 */
	private String licenseExpire;
	/**
	 * 食品许可证编号
	 */
	private String licenseCode;
	/**
	 * 申办者
	 */
	private String proposer;
	/**
	 * 签发人
	 */
	private String signer;
	/**
	 * 签发日期
	 */
	private String signDate;
	/**
	 * 食品经营部门负责人
	 */
	private String supervisor;
	/**
	 * Unlike its neighbours, this field has no description; its accessors only store and return
	 * it.
	 */
	private String supervisoryAgency;
	/**
	 * 登记机关
	 */
	private String registAuth;
	/**
	 * 社会信用代码
	 */
	private String creditCode;

	/**
	 * Returns 0 when the flag was never set, the same as "not under review".
	 */
	public int getLicenseReplying()
	{
		return licenseReplying;
	}

	public void setLicenseReplying(int licenseReplying)
	{
		this.licenseReplying = licenseReplying;
	}

	public String getLicenseUrl()
	{
		return licenseUrl;
	}

	public void setLicenseUrl(String licenseUrl)
	{
		this.licenseUrl = licenseUrl;
	}

	/**
	 * The expiry is stored exactly as given; nothing here parses or compares it.
	 */
	public String getLicenseExpire()
	{
		return licenseExpire;
	}

	public void setLicenseExpire(String licenseExpire)
	{
		this.licenseExpire = licenseExpire;
	}

	public String getLicenseCode()
	{
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode)
	{
		this.licenseCode = licenseCode;
	}

	public String getProposer()
	{
		return proposer;
	}

	public void setProposer(String proposer)
	{
		this.proposer = proposer;
	}

	public String getSigner()
	{
		return signer;
	}

	public void setSigner(String signer)
	{
		this.signer = signer;
	}

	public String getSignDate()
	{
		return signDate;
	}

	public void setSignDate(String signDate)
	{
		this.signDate = signDate;
	}

	public String getSupervisor()
	{
		return supervisor;
	}

	public void setSupervisor(String supervisor)
	{
		this.supervisor = supervisor;
	}

	public String getSupervisoryAgency()
	{
		return supervisoryAgency;
	}

	public void setSupervisoryAgency(String supervisoryAgency)
	{
		this.supervisoryAgency = supervisoryAgency;
	}

	public String getRegistAuth()
	{
		return registAuth;
	}

	public void setRegistAuth(String registAuth)
	{
		this.registAuth = registAuth;
	}

	public String getCreditCode()
	{
		return creditCode;
	}

	/**
	 * Stored as given; the format of the code is not checked.
	 */
	public void setCreditCode(String creditCode)
	{
		this.creditCode = creditCode;
	}
}
