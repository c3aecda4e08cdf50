/*
 * Carries one brand entry for a filter's brand wall: an app id, a logo, a brand name, an id and a
 * name.
 */
package com.jh.goodslisttemplate.dto;

public class FilterBrandWallDTO {
	private String AppId;
	private String BrandLogo;
	private String Brandname;
	private String Id;
	private String Name;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public String getBrandLogo() {
		return BrandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.BrandLogo = brandLogo;
	}

	public String getBrandname() {
		// When no brand name was set, Name is returned instead, so an entry filled only through
		// setName still has a label; the result is null only when both are unset.
		if (this.Brandname == null) {
			return this.Name;
		}
		return Brandname;
	}

	public void setBrandname(String brandname) {
		this.Brandname = brandname;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

}
