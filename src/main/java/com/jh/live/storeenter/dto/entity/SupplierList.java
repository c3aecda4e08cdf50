/*
 * Describes one supplier record with its licence name, image, ids, new flag and submit time.
 * SupplierBussinessInfoAdapter displays supName, licName and licImage from it. The accessors only
 * store and return values.
 */
package com.jh.live.storeenter.dto.entity;

public class SupplierList
{

	//供应商名称
	private String supName;
	//供应商证件相关逻辑
	private String licName;
	//供应商证件图片
	private String licImage;
	//供应商Id
	private String supId;
	/**
	 * 商家供应商表主键Id
	 */
	private String busSupId;
	/**
	 * 是否是新建的
	 */
	private int isNew;
	/**
	 * 提交时间
	 */
	private String subTime;

	public void setSupName(String supName)
	{
		this.supName = supName;
	}

	public String getSupName()
	{
		return supName;
	}

	public void setLicName(String licName)
	{
		this.licName = licName;
	}

	public String getLicName()
	{
		return licName;
	}

	public void setLicImage(String licImage)
	{
		this.licImage = licImage;
	}

	public String getLicImage()
	{
		return licImage;
	}

	public String getSupId()
	{
		return supId;
	}

	public void setSupId(String supId)
	{
		this.supId = supId;
	}

	public String getBusSupId()
	{
		return busSupId;
	}

	public void setBusSupId(String busSupId)
	{
		this.busSupId = busSupId;
	}

	/**
	 * An int that defaults to 0 when unset.
	 */
	public int getIsNew()
	{
		return isNew;
	}

	public void setIsNew(int isNew)
	{
		this.isNew = isNew;
	}

	/**
	 * The submit time is a raw string, never parsed here.
	 */
	public String getSubTime()
	{
		return subTime;
	}

	public void setSubTime(String subTime)
	{
		this.subTime = subTime;
	}

}
