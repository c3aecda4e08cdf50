package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.FoodsPurchase;

import java.util.List;

/**
 * 采购记录
 */
public class PurchaseListDto {

	// {
	// "Message": "",
	// "IsSuccess": "true",
	// "Content": [{ "LicenceStr": "", "Code": "", "DistributionEnterprise":
	// "供应商名称", "WeightStr": 0.00, "StoreName": "", "PurchaseTimeStr":
	// "1991-01-16 00:00:00", "Name": "", "VegetablePosition": "产地",
	// "VegetablePositionCode": "产地", "Id":
	// "3fd0b8b6-c994-4c9e-a6b0-63e011ee5587", "RecordPic": "" }]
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
	private List<FoodsPurchase> Content;

	/**
	 * Text success flag; check it before trusting the Content list.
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
	 * Purchase records for one page; may be empty or null.
	 */
	public List<FoodsPurchase> getContent() {
		return Content;
	}

	public void setContent(List<FoodsPurchase> content) {
		Content = content;
	}

}
