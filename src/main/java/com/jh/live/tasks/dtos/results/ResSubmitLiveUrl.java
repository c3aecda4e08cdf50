/*
 * Holds a code, a success flag and a message, each written and read through plain accessors. The
 * flag is read with getIsSuccess rather than an is-prefixed getter.
 */
package com.jh.live.tasks.dtos.results;

/**
 *  返回编码
 *
 */
public class ResSubmitLiveUrl {
	 private String Code;
	 private boolean IsSuccess;
	 private String  Message;


	 public void setCode(String Code) {
	     this.Code = Code;
	 }
	 public String getCode() {
	     return this.Code;
	 }
	 public void setIsSuccess(boolean IsSuccess) {
	     this.IsSuccess = IsSuccess;
	 }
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
