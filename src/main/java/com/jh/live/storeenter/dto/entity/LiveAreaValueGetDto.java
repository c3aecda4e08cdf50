/*
 * Describes one area entry as it is read: identifiers, app and vendor names, int flags, sort
 * order, submit time, module name and title, and an image. Every accessor only stores and returns
 * a value. The fields are capitalised while the accessors use lower camel case.
 */
package com.jh.live.storeenter.dto.entity;

public class LiveAreaValueGetDto
{

	private String AppName;
	private String CooperAreaId;
	private String CooperCode;
	private String EnterId;
	private String Id;
	/**
	 * The three Is* flags are plain ints defaulting to 0; their meaning is not interpreted in this
	 * class.
	 */
	private int IsApp;
	private int IsEnable;
	private int IsFormal;
	/**
	 * Ordering value; it defaults to 0 when unset.
	 */
	private int Sort;
	/**
	 * The submit time is kept as a string, unparsed.
	 */
	private String SubTime;
	private String Vendor;
	/**
	 * Module name and title exist on this read entry but not on LiveListValue or the submit entry,
	 * which carries ModuleId instead.
	 */
	private String ModuleName;
	private String ModuleTitle;
	private String Img;
	
	public String getAppName()
	{
		return AppName;
	}

	public void setAppName(String appName)
	{
		AppName = appName;
	}

	public String getCooperAreaId()
	{
		return CooperAreaId;
	}

	public void setCooperAreaId(String cooperAreaId)
	{
		CooperAreaId = cooperAreaId;
	}

	public String getCooperCode()
	{
		return CooperCode;
	}

	public void setCooperCode(String cooperCode)
	{
		CooperCode = cooperCode;
	}

	public String getEnterId()
	{
		return EnterId;
	}

	public void setEnterId(String enterId)
	{
		EnterId = enterId;
	}

	public String getId()
	{
		return Id;
	}

	public void setId(String id)
	{
		Id = id;
	}

	public int getIsApp()
	{
		return IsApp;
	}

	public void setIsApp(int isApp)
	{
		IsApp = isApp;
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

	public int getSort()
	{
		return Sort;
	}

	public void setSort(int sort)
	{
		Sort = sort;
	}

	public String getSubTime()
	{
		return SubTime;
	}

	public void setSubTime(String subTime)
	{
		SubTime = subTime;
	}

	/**
	 * getVendor sits here, but setVendor comes after the module accessors.
	 */
	public String getVendor()
	{
		return Vendor;
	}

	public String getModuleName()
	{
		return ModuleName;
	}

	public void setModuleName(String moduleName)
	{
		ModuleName = moduleName;
	}

	public String getModuleTitle()
	{
		return ModuleTitle;
	}

	public void setModuleTitle(String moduleTitle)
	{
		ModuleTitle = moduleTitle;
	}

	public void setVendor(String vendor)
	{
		Vendor = vendor;
	}

	public String getImg()
	{
		return Img;
	}

	public void setImg(String img)
	{
		Img = img;
	}

}
