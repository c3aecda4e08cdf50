package com.jh.jhwebview.userlogin.bean;

/**
 * 回传网页的用户信息
 */
public class UserInfoResDTO {
	private String objInfo;

	public void setObjInfo(String objInfo) {
		this.objInfo = objInfo;
	}
}
