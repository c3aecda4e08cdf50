/*
 * Holds only the status of a submit call, with no payload: a code, a success flag and a message.
 */
package com.jh.intelligentcommunicate.dto.result;

public class SubmiteCommunicateRes {
	/**
	 *  状态码
	 */
	private String Code;
	/**
	 * 是否成功
	 */
	private boolean IsSuccess;
	/**
	 * 状态描述
	 */
	private String Message;
	
	public void setCode(String Code) {
		 this.Code = Code;
	}
	 public String getCode() {
		 return this.Code;
	}
	
	public void setIsSuccess(boolean IsSuccess) {
		 this.IsSuccess = IsSuccess;
	}
	 /**
	  * Defaults to false, so a reply without the flag reads as failure.
	  */
	 public boolean getIsSuccess() {
		 return this.IsSuccess;
	}
	
	public void setMessage(String Message) {
		 this.Message = Message;
	}
	 public String getMessage() {
		 return this.Message;
	}

}
