package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 获取入驻许可（营业执照）信息的请求
 */
public class GetStoreEnterLicenceReq extends BaseDto {
	private String moduleCode;
	private String storeId;
	private int storeStatus;
	private int isOneLevel;
	private String levelId;
	private String appId;
	private String userId;

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setIsOneLevel(int isOneLevel) {
		this.isOneLevel = isOneLevel;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
