/*
 * Holds a response code, a success flag, a message and a list of strings, each stored and returned
 * unchanged.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

/**
 *  返回编码
 *
 */
public class ResStoreBindingDto {
	 private String Code;
	 private boolean IsSuccess;
	 private String  Message;
	 private List<String> listSN;
	 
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
	 
	 /**
	  * The listSN field is reached only through setString/getString, so a lookup for accessors
	  * named after the field finds none.
	  */
	 public void setString(List<String> listSN){
		 this.listSN=listSN;
	 }
	 
	 public List<String> getString(){
		 return this.listSN;
	 }
}
