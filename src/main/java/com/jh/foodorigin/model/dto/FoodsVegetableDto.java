package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.FoodsVegetables;

/**
 * 查看蔬菜详情
 */
public class FoodsVegetableDto {

	// {
	// "Message": "错误信息",
	// "IsSuccess": "布尔值, 标识操作是否成功",
	// "Detail": "错误信息详情",
	// "Content":
	// {
	// "RecordPic": "",
	// "PurchaseCode": "",
	// "StoreName": "",
	// "AssessmentResult": "检测结果",
	// "VegetablePositionCode": "产地Code",
	// "Weight": 0,
	// "Name": "",
	// "AssessmentPic": "抽样检测图片",
	// "VegetablePosition": "产地",
	// "Id": "04539bcf-6938-4a7c-b72b-c104bc5fb7c2",
	// "PurchaseDate": "1991-01-16"
	// }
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
	 * 返回的蔬菜信息
	 */
	private FoodsVegetables Content;

	/**
	 * Text flag; an unquoted JSON boolean still lands here as text once parsed.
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
	 * Single vegetable record; null when the service returns no Content.
	 */
	public FoodsVegetables getContent() {
		return Content;
	}

	/**
	 * Replaces the record wholesale; no merge with an earlier value.
	 */
	public void setContent(FoodsVegetables content) {
		Content = content;
	}

}
