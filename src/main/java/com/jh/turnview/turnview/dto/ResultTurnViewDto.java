/*
 * Response envelope used by both network models: a code, a success flag, a message and a Data
 * object whose List holds the carousel items.
 */
package com.jh.turnview.turnview.dto;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.ArrayList;
import java.util.List;

public class ResultTurnViewDto {
	
	/**
	 * 返回编码 
	 */
	private String Code;
	/**
	 * 返回Data对象 
	 */
	private ResultDto Data;
	
	/**
	 * 是否成功
	 */
	private boolean IsSuccess;
	
	/**
	 * 消息 
	 */
	private String Message;
	
	public String getCode() {
		return Code;
	}
	
	public void setCode(String code) {
		this.Code = code;
	}
	
	public ResultDto getData() {
		return Data;
	}
	
	public void setData(ResultDto data) {
		this.Data = data;
	}
	
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	
	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}
	
	public String getMessage() {
		return Message;
	}
	
	public void setMessage(String message) {
		this.Message = message;
	}

	/**
	 * 获取轮播信息集合
	 */
	public List<TurnViewsDTO> getNewsDTOs() {
		// Never returns null: a missing Data or a missing List gives a new empty list, so callers
		// can pass the result straight to the database and the callback.
		if(Data != null && Data.List != null){
			return Data.List ;
		}
		return new ArrayList<TurnViewsDTO>();
	}
	
	/**
	 * 结果Data对象
	 *
	 */
	class ResultDto{
		private List<TurnViewsDTO> List;

		public List<TurnViewsDTO> getList() {
			return List;
		}

		public void setList(List<TurnViewsDTO> list) {
			List = list;
		}
	}
}
