/*
 * Wraps one YJChangeAccountAuthCodeDTO. YJGetCaptchaTask passes this wrapper to GsonUtil.format to
 * build its request body.
 */
package com.jh.common.regisiter.bean;

/**
 * 上传用户名和密码后，再后台生成验证码，生成的验证码直接发送到用户的手机上。(云计用)
 */
public class YJSecurityCodeReqestDTO {
	private YJChangeAccountAuthCodeDTO changeAccountDTO;

	public YJChangeAccountAuthCodeDTO getChangeAccountDTO() {
		return changeAccountDTO;
	}

	public void setChangeAccountDTO(YJChangeAccountAuthCodeDTO changeAccountDTO) {
		this.changeAccountDTO = changeAccountDTO;
	}

}
