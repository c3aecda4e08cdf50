/*
 * Serializable request carrying the two identifiers used to fetch a stream auth key, with a fixed
 * stream type.
 */
package com.jh.patrol.storelive.dto;

import java.io.Serializable;

/**
 * 获取推流的token key REQ
 */
public class ReqJHLiveAuthKeyDto implements Serializable {

	private String jhmac;
	private String jhno;
	/**
	 * Starts as "rtmp"; with no getter or setter, code working through accessors can neither read
	 * nor change it.
	 */
	private String type = "rtmp";
	
	public ReqJHLiveAuthKeyDto(){}

	public String getJhmac() {
		return jhmac;
	}

	public void setJhmac(String jhmac) {
		this.jhmac = jhmac;
	}

	public String getJhno() {
		return jhno;
	}

	public void setJhno(String jhno) {
		this.jhno = jhno;
	}
}
