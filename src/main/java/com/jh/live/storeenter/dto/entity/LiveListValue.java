/*
 * Holds one list entry with the same fields as the read area entry except module name and title.
 * Each setter stores its value as given and each getter returns it, with no checks or defaults
 * beyond Java's null and 0.
 */
package com.jh.live.storeenter.dto.entity;

public class LiveListValue
{

	private String AppName;
	private String CooperAreaId;
	private String CooperCode;
	private String EnterId;
	private String Id;
	private String Img;
	private int IsApp;
	private int IsEnable;
	private int IsFormal;
	private int Sort;
	private String SubTime;
	private String Vendor;

	public void setAppName(String AppName)
	{
		// The parameter has the same name as the field, so "this." is needed here. Without it, the
		// parameter would be assigned to itself and the field would stay null.
		this.AppName = AppName;
	}

	public String getAppName()
	{
		return AppName;
	}

	public void setCooperAreaId(String CooperAreaId)
	{
		this.CooperAreaId = CooperAreaId;
	}

	public String getCooperAreaId()
	{
		return CooperAreaId;
	}

	public void setCooperCode(String CooperCode)
	{
		this.CooperCode = CooperCode;
	}

	public String getCooperCode()
	{
		return CooperCode;
	}

	public void setEnterId(String EnterId)
	{
		this.EnterId = EnterId;
	}

	public String getEnterId()
	{
		return EnterId;
	}

	public void setId(String Id)
	{
		this.Id = Id;
	}

	public String getId()
	{
		return Id;
	}

	public void setImg(String Img)
	{
		this.Img = Img;
	}

	public String getImg()
	{
		return Img;
	}

	/**
	 * The int flags default to 0 until set.
	 */
	public void setIsApp(int IsApp)
	{
		this.IsApp = IsApp;
	}

	public int getIsApp()
	{
		return IsApp;
	}

	public void setIsEnable(int IsEnable)
	{
		this.IsEnable = IsEnable;
	}

	public int getIsEnable()
	{
		return IsEnable;
	}

	public void setIsFormal(int IsFormal)
	{
		this.IsFormal = IsFormal;
	}

	public int getIsFormal()
	{
		return IsFormal;
	}

	public void setSort(int Sort)
	{
		this.Sort = Sort;
	}

	/**
	 * Sort is a plain int; nothing here orders entries by it.
	 */
	public int getSort()
	{
		return Sort;
	}

	public void setSubTime(String SubTime)
	{
		this.SubTime = SubTime;
	}

	public String getSubTime()
	{
		return SubTime;
	}

	/**
	 * The vendor is stored as passed, including null.
	 */
	public void setVendor(String Vendor)
	{
		this.Vendor = Vendor;
	}

	public String getVendor()
	{
		return Vendor;
	}

}
