/*
 * Holds one area entry to be submitted. It shares its identifiers, flags, sort, vendor and image
 * with the read entry. It adds ModuleId, and has no EnterId, SubTime, ModuleName or ModuleTitle.
 * The accessors only store and return values, without validation.
 */
package com.jh.live.storeenter.dto.entity;

public class LiveAreaValueSubmitDto
{
	/**
	 * The entry id; null until set.
	 */
	private String Id;
	private String Img;
	/**
	 * The Is* flags and Sort are ints that default to 0 if a setter is never called, so an unset
	 * flag looks the same as an explicit 0.
	 */
	private int IsEnable;
	private int IsFormal;
	private int IsApp;
	/**
	 * Only this submit entry carries a module id.
	 */
	private String ModuleId;
	private String AppName;
	private String CooperCode;
	private int Sort;
	private String Vendor;
	private String CooperAreaId;
	
	public String getAppName()
	{
		return AppName;
	}

	public void setAppName(String appName)
	{
		AppName = appName;
	}

	public String getId()
	{
		return Id;
	}

	public void setId(String id)
	{
		Id = id;
	}

	public String getImg()
	{
		return Img;
	}

	public void setImg(String img)
	{
		Img = img;
	}

	public int getIsEnable()
	{
		return IsEnable;
	}

	public void setIsEnable(int isEnable)
	{
		IsEnable = isEnable;
	}

	public int getIsFormal()
	{
		return IsFormal;
	}

	public void setIsFormal(int isFormal)
	{
		IsFormal = isFormal;
	}

	public int getIsApp()
	{
		return IsApp;
	}

	public void setIsApp(int isApp)
	{
		IsApp = isApp;
	}

	public String getCooperCode()
	{
		return CooperCode;
	}

	public void setCooperCode(String cooperCode)
	{
		CooperCode = cooperCode;
	}

	public int getSort()
	{
		return Sort;
	}

	public void setSort(int sort)
	{
		Sort = sort;
	}

	public String getVendor()
	{
		return Vendor;
	}

	public void setVendor(String vendor)
	{
		Vendor = vendor;
	}
	
	
	public String getModuleId()
	{
		return ModuleId;
	}

	public void setModuleId(String moduleId)
	{
		ModuleId = moduleId;
	}

	public String getCooperAreaId()
	{
		return CooperAreaId;
	}

	public void setCooperAreaId(String cooperAreaId)
	{
		CooperAreaId = cooperAreaId;
	}
}
