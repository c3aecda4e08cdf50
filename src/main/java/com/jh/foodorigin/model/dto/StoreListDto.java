package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.FoodsStore;

import java.util.List;

/**
 * 采购门店列表
 */
public class StoreListDto {
	// {
	// "Message": "",
	// "IsSuccess": true,
	// "Detail": "",
	// "Content":
	// [{
	// "StoreId": "AEFC11A7-B81B-47E5-92E3-164FC9515A21",
	// "StoreName": "删过一次的门店"
	// }]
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
	 * 返回的List
	 */
	private List<FoodsStore> Content;

	/**
	 * The sample sends IsSuccess as an unquoted boolean, which this string field still receives as
	 * text.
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
	 * Each entry pairs a store id with its name.
	 */
	public List<FoodsStore> getContent() {
		return Content;
	}

	public void setContent(List<FoodsStore> content) {
		Content = content;
	}

}
