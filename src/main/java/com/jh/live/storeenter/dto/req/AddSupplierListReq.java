package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 【供应商】获取供应商列表的请求：门店、门店状态、应用、用户
 */
public class AddSupplierListReq extends BaseDto {
	private String storeId;
	private int storeStatus;
	private String appId;
	private String userId;

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
