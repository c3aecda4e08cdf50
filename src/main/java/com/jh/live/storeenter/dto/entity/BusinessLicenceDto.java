/*
 * Pairs a business licence image with its review flag. The flag is an int that defaults to 0, so
 * an instance that was never set reads as not under review.
 */
package com.jh.live.storeenter.dto.entity;

public class BusinessLicenceDto
{
	/**
	 * 营业执照是否在审核中(0:否,1:是)
	 */
	private int businessLicenseReplying;
	/**
	 * 营业执照图片
	 */
	private String businessLicenseImg;

	public int getBusinessLicenseReplying()
	{
		return businessLicenseReplying;
	}

	public void setBusinessLicenseReplying(int businessLicenseReplying)
	{
		this.businessLicenseReplying = businessLicenseReplying;
	}

	public String getBusinessLicenseImg()
	{
		return businessLicenseImg;
	}

	public void setBusinessLicenseImg(String businessLicenseImg)
	{
		this.businessLicenseImg = businessLicenseImg;
	}
}
