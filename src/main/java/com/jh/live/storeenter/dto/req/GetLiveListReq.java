package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 【预约】获取直播设备列表的请求
 */
public class GetLiveListReq extends BaseDto {
	private String appId;
	private String userId;
	private String storeId;
	private String moduleCode;
	private int isOneLevel;
	private String levelId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public void setIsOneLevel(int isOneLevel) {
		this.isOneLevel = isOneLevel;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
}
