/*
 * Request body for the user order logistics call, holding the app id and user id that the manager
 * fills in.
 */
package com.jh.qgp.goodsmine.logistics;

public class LogisticsReqDTO {
	private String AppId;
	private String Userid;
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
	}
}
