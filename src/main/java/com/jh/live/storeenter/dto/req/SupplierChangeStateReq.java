package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 【供应商】改变供应商填写状态的请求
 */
public class SupplierChangeStateReq extends BaseDto {
	private String appId;
	private String cooperlayOutId;
	private String moduleId;
	private String storeId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
