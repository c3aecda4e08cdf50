package com.jh.common.regisiter.bean;

/**
 * 获取短信验证码的请求，参数放在changeAccountDTO下
 */
public class SecurityCodeReqestDTO {
	private ChangeAccountAuthCodeDTO changeAccountDTO;

	public void setChangeAccountDTO(ChangeAccountAuthCodeDTO changeAccountDTO) {
		this.changeAccountDTO = changeAccountDTO;
	}
}
