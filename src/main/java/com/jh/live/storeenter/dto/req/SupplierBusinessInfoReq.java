package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 【供应商】分页获取供应商信息的请求
 */
public class SupplierBusinessInfoReq extends BaseDto {
	private String storeId;
	private int storeStatus;
	private String supId;
	private int pageIndex;
	private int pageSize;
	private String appId;
	private String userId;

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setSupId(String supId) {
		this.supId = supId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
