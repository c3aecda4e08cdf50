package com.jh.jhwebview.dto;

/**
 * 回传网页的公共数据：应用、用户 id、用户名、登录帐号
 */
public class CommonDto {
	private String appId;
	private String userId;
	private String userName;
	private String account;

	public CommonDto(String appId, String userId, String userName, String account) {
		this.appId = appId;
		this.userId = userId;
		this.userName = userName;
		this.account = account;
	}
}
