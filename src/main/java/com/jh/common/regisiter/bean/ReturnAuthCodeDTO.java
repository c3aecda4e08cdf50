package com.jh.common.regisiter.bean;

/**
 * 验证码、注册、找回密码接口的返回
 */
public class ReturnAuthCodeDTO {
	private boolean IsSuccess;
	private String Message;
	private String StatusCode;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public String getStatusCode() {
		return StatusCode;
	}
}
