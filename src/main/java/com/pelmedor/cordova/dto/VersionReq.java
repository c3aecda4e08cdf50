package com.pelmedor.cordova.dto;

/**
 * Version check request: the local H5 resource package version.
 */
public class VersionReq {
	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
