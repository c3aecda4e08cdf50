package com.jh.common.org;

/**
 * The app publisher's information (a person in CBC or an organisation in EBC).
 */
public class OrgInfoDto {
	private String Name;
	private String LogoUrl;
	private String Description;
	private String Address;
	private String HomePage;

	public String getName() {
		return Name;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	public String getDescription() {
		return Description;
	}

	public String getAddress() {
		return Address;
	}

	public String getHomePage() {
		return HomePage;
	}
}
