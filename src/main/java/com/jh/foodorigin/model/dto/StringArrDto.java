package com.jh.foodorigin.model.dto;

/**
 * 单位字符 如：kg kt g mg...
 */
public class StringArrDto {
	// {
	// "Message": "错误信息",
	// "IsSuccess": "布尔值, 标识操作是否成功",
	// "Detail": "错误信息详情",
	// "Content": [ "kg", "kt", "g", "mg" ]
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
	 * 返回的List 字符串
	 */
	private String[] Content;

	/**
	 * Success flag kept as text rather than a boolean.
	 */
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
	 * Unit strings such as kg or g, in the order the service sends them; the raw array is
	 * returned, not a copy.
	 */
	public String[] getContent() {
		return Content;
	}

	public void setContent(String[] content) {
		Content = content;
	}

}
