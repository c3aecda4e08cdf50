package com.jh.common.regisiter.bean;

/**
 * 带图形验证码的获取短信验证码参数
 */
public class ChangeAccountAuthCodeWithPicDTO extends ChangeAccountAuthCodeDTO {
	// 图形验证码
	private String PicAuthCode;

	public void setPicAuthCode(String picAuthCode) {
		PicAuthCode = picAuthCode;
	}
}
