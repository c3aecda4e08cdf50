/*
 * Holds the reply for store selection: a status code, success flag and message, with the stores as
 * ChooseStoreModel entries in relaList.
 */
package com.jh.intelligentcommunicate.dto.result;

import com.jh.intelligentcommunicate.model.ChooseStoreModel;

import java.util.List;

public class ChoseStoreRes {
	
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
	/**
	 * 门店列表
	 */
	private List<ChooseStoreModel> relaList;

	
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
	  * Defaults to false, so a reply without the flag reads as unsuccessful.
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
	
	public void setRelaList(List<ChooseStoreModel> relaList) {
		 this.relaList = relaList;
	}
	 public List<ChooseStoreModel> getRelaList() {
		 return this.relaList;
	}

}
