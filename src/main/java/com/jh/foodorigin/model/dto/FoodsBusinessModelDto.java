package com.jh.foodorigin.model.dto;

import com.jh.foodorigin.model.BusinessModel;

/**
 * Same envelope as BusinessListDto, but Content is a single enterprise object rather than a list,
 * for lookups by id or licence code.
 */
public class FoodsBusinessModelDto {
	// {
	// "Message": "错误信息",
	// "IsSuccess": "布尔值, 标识操作是否成功",
	// "Detail": "错误信息详情",
	// "Content":
	// {
	// "ID": "企业ID",
	// "EnterPreiseType": "企业类型1=餐饮，2=供应商，3=连锁总部，4=集采中心",
	// "Name": "企业名称",
	// "LicencePics": "营业执照Pid",
	// "PermitPics": "卫生许可证Pid",
	// "LicenceCode": "营业执照编号",
	// "SecurityPermitCode": "卫生许可证编号",
	// "OtherLicensePics":"其他证照的附件PIC"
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

	private BusinessModel Content;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Success flag held as text; check it before reading Content.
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
	 * Null when the lookup fails or no enterprise matches.
	 */
	public BusinessModel getContent() {
		return Content;
	}

	public void setContent(BusinessModel content) {
		Content = content;
	}

}
