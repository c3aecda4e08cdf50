/*
 * Pairs a service URL with a local URL for one file; both are plain strings, null until set, with
 * no checks or conversion.
 */
package com.ixririo.publiccomponent.entity;

public class FileDTO {
	private String serviceUrl;
	private String localUrl;

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

}
