package com.jh.foodorigin.model.dto;

/**
 * Response envelope for add calls: Data carries the new record's id, and IsSuccess is kept as a
 * string, so callers compare its text rather than a boolean.
 */
public class BaseAddDto {

	// {"Data":"d8756ca8-0b59-4829-989d-b564f508b6d0",
	// "Detail":"",
	// "IsSuccess":"true",
	// "Message":""}
	/**
	 * 返回信息
	 */
	private String Message;// 错误信息说明
	/**
	 * 是否成功
	 */
	private String IsSuccess;
	/**
	 * json串
	 */
	private String Detail;
	/**
	 * 返回的Id
	 */
	private String Data;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	/**
	 * Holds the id returned by an add request.
	 */
	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

}
