package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.FoodsPurchase;

/**
 * 查看采购详情的返回
 */
public class FoodsPurchaseDto {

	// {
	// "Message": "",
	// "IsSuccess": "true",
	// "Content":
	// {
	// "LicenceStr": "",
	// "Code": "",
	// "DistributionEnterprise": "供应商名称",
	// "WeightStr": 0.00,
	// "StoreName": "",
	// "PurchaseTimeStr": "1991-01-01 00:00:00",
	// "Name": "",
	// "VegetablePosition": "产地",
	// "VegetablePositionCode": "产地Code",
	// "Id": "ad8afae7-a128-4fea-92c7-23fb0b94e193",
	// "RecordPic": "123",以逗号分隔,
	// "Detail":"错误信息详情"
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
	 * 返回的采购记录
	 */
	private FoodsPurchase Content;

	/**
	 * Success flag stays text; the sample payload sends "true" as a quoted string.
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
	 * Single purchase record; RecordPic inside it holds several picture ids joined by commas, per
	 * the sample payload.
	 */
	public FoodsPurchase getContent() {
		return Content;
	}

	/**
	 * Replaces the whole record; nothing is merged into an earlier value.
	 */
	public void setContent(FoodsPurchase content) {
		Content = content;
	}

}
