/*
 * Holds the result of a store sign-in request: a result code, a success flag and a message, read
 * and written through plain accessors.
 */
package com.jh.signininterface.callback;

/**
 * 
  * @ClassName: ToStoreSignRes
  * @Description: 去签到返回模型
  *
 */
public class ToStoreSignRes {
	
	private String Code;//返回结果代码
	
	private boolean IsSuccess;//是否成功
	private String Message;
	public void setCode(String code) {
		Code = code;
	}
	public String getCode() {
		return Code;
	}
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getMessage() {
		return Message;
	}
	
}
