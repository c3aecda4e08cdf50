package com.jh.common.regisiter.bean;

/**
 * 注册接口的返回，成功时带新用户的id
 */
public class RegReturnInfoDTO extends ReturnAuthCodeDTO {
	private String UserId;

	public String getUserId() {
		return UserId;
	}
}
