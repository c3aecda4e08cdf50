/*
 * Holds a store's base profile: address and region codes, coordinates, legal person and phone
 * numbers, name, image, operating type and community data. It implements Serializable, so
 * instances can be passed through Java serialization. Most fields have a paired getter and setter
 * that only store and return values. Five fields have getters only, so the methods of this class
 * can never change them from null.
 */
package com.jh.live.storeenter.dto.entity;

import java.io.Serializable;

public class StoreBaseInfo implements Serializable
{

	private String Address;
	private String AppName;
	private String City;
	private String CityCode;
	/**
	 * This field is read and written through getDescription and setDescription, not through
	 * accessors named after the field.
	 */
	private String storeDescription;
	private String District;
	private String DistrictCode;
	private String Image;
	/**
	 * Latitude and longitude are strings, so any numeric use needs parsing by the caller.
	 */
	private String Latitude;
	private String LegalPerson;
	private String LegalTelephone;
	private String LocationAddress;
	private String Longitude;
	private String Name;
	private String OperateTypeId;
	private String Province;
	/**
	 * Region codes are kept next to their names; the two are set separately and never
	 * cross-checked.
	 */
	private String ProvinceCode;
	private String Telephone;
	private String LocationId;
	private String LinkName;
	private String CommunityId;
	private String CommunityName;
	private String MealTel;

	public void setAddress(String Address)
	{
		this.Address = Address;
	}

	public String getAddress()
	{
		return Address;
	}

	public void setAppName(String AppName)
	{
		this.AppName = AppName;
	}

	public String getAppName()
	{
		return AppName;
	}

	public void setCity(String City)
	{
		this.City = City;
	}

	public String getCity()
	{
		return City;
	}

	public void setCityCode(String CityCode)
	{
		this.CityCode = CityCode;
	}

	public String getCityCode()
	{
		return CityCode;
	}

	/**
	 * Maps to the storeDescription field; the method name and the field name differ.
	 */
	public void setDescription(String storeDescription)
	{
		this.storeDescription = storeDescription;
	}

	public String getDescription()
	{
		return storeDescription;
	}

	public void setDistrict(String District)
	{
		this.District = District;
	}

	public String getDistrict()
	{
		return District;
	}

	public void setDistrictCode(String DistrictCode)
	{
		this.DistrictCode = DistrictCode;
	}

	public String getDistrictCode()
	{
		return DistrictCode;
	}

	public void setImage(String Image)
	{
		this.Image = Image;
	}

	public String getImage()
	{
		return Image;
	}

	/**
	 * Stored as given; no range or format check.
	 */
	public void setLatitude(String Latitude)
	{
		this.Latitude = Latitude;
	}

	public String getLatitude()
	{
		return Latitude;
	}

	public void setLegalPerson(String LegalPerson)
	{
		this.LegalPerson = LegalPerson;
	}

	public String getLegalPerson()
	{
		return LegalPerson;
	}

	public void setLegalTelephone(String LegalTelephone)
	{
		this.LegalTelephone = LegalTelephone;
	}

	public String getLegalTelephone()
	{
		return LegalTelephone;
	}

	public void setLocationAddress(String LocationAddress)
	{
		this.LocationAddress = LocationAddress;
	}

	public String getLocationAddress()
	{
		return LocationAddress;
	}

	public void setLongitude(String Longitude)
	{
		this.Longitude = Longitude;
	}

	public String getLongitude()
	{
		return Longitude;
	}

	public void setName(String Name)
	{
		this.Name = Name;
	}

	public String getName()
	{
		return Name;
	}

	public void setOperateTypeId(String OperateTypeId)
	{
		this.OperateTypeId = OperateTypeId;
	}

	public String getOperateTypeId()
	{
		return OperateTypeId;
	}

	public void setProvince(String Province)
	{
		this.Province = Province;
	}

	public String getProvince()
	{
		return Province;
	}

	public void setProvinceCode(String ProvinceCode)
	{
		this.ProvinceCode = ProvinceCode;
	}

	public String getProvinceCode()
	{
		return ProvinceCode;
	}

	public void setTelephone(String Telephone)
	{
		this.Telephone = Telephone;
	}

	public String getTelephone()
	{
		return Telephone;
	}

	/**
	 * LocationId, LinkName, CommunityId, CommunityName and MealTel have getters but no setters
	 * here, so they stay null unless filled by other means.
	 */
	public String getLocationId()
	{
		return LocationId;
	}

	public String getLinkName()
	{
		return LinkName;
	}

	public String getCommunityId()
	{
		return CommunityId;
	}

	public String getCommunityName()
	{
		return CommunityName;
	}

	public String getMealTel()
	{
		return MealTel;
	}

}
