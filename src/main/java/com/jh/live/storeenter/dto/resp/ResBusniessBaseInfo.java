package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.StoreBaseInfo;
import com.jh.live.tasks.dtos.BaseDto;

/**
 * 【基础信息】获取门店基础信息的返回
 */
public class ResBusniessBaseInfo extends BaseDto {
	private String Code;
	private boolean IsSuccess;
	private String Message;
	private StoreBaseInfo baseInfo;

	public String getCode() {
		return Code;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public StoreBaseInfo getBaseInfo() {
		return baseInfo;
	}
}
