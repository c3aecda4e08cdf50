package com.jh.foodorigin.model.dto;

/**
 * 基础的Dto
 */
public class BaseDto<T> {
	// {
	// "Message": "",
	// "IsSuccess": "true",
	// "Content": [{ "MaterialName": "", "PurchaseTime": "",
	// "Origin": "" }]
	// }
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
	 * 泛型
	 */
	private T Content;

	/**
	 * Generic form of the response envelope; Content takes whatever payload type T the caller
	 * parses into.
	 */
	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * IsSuccess is a string field, so a JSON true or "true" both end up here as text.
	 */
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
	 * Content may be null when the service reports failure.
	 */
	public T getContent() {
		return Content;
	}

	public void setContent(T content) {
		Content = content;
	}

}
