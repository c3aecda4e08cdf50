package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.FoodsVegetables;

import java.util.List;

/**
 * 蔬菜列表
 */
public class VegetableListDto {

	// {
	// "Message": "",
	// "IsSuccess": "true",
	// "Content":
	// [{ "RecordPic": "", "PurchaseCode": "", "StoreName": "", "AssessmentResult": "", "VegetablePositionCode": "", "Weight": 0.00, "Name": "", "AssessmentPic": "", "VegetablePosition": "", "Detail": "", "Id": "da217032-45a9-476c-b1a5-511bd4d3aa61", "PurchaseDate": "1991-01-01 00:00:00" }]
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
	private List<FoodsVegetables> Content;

	/**
	 * Text success flag, compared as a string.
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
	 * Vegetable records for one page; may be empty or null.
	 */
	public List<FoodsVegetables> getContent() {
		return Content;
	}

	public void setContent(List<FoodsVegetables> content) {
		Content = content;
	}

}
