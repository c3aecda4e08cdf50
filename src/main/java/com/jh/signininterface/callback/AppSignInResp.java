package com.jh.signininterface.callback;

/**
 * 普通签到返回模型
 */
public class AppSignInResp {

	private String Code;//返回结果代码
	private boolean IsSuccess;//是否成功
	private String Message;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
}
