/*
 * Mutable bean pairing a domain string with an integer response code, the element type of the list
 * form of GetWebIP.getAddresses.
 */
package com.jh.network.netconent.bean;

public class DomainInfoCDTO {
	private String Domain;
	private int ResponseCode;

	public String getDomain() {
		return Domain;
	}

	public void setDomain(String Domain) {
		this.Domain = Domain;
	}

	public int getResponseCode() {
		return ResponseCode;
	}

	public void setResponseCode(int ResponseCode) {
		this.ResponseCode = ResponseCode;
	}
}
