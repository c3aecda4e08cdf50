package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 获取入驻步骤的请求
 */
public class GetStoreEnterStepReq extends BaseDto {
	private String appId;
	private String userId;
	private int isOneLevel;
	private String levelId;
	private String storeId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setIsOneLevel(int isOneLevel) {
		this.isOneLevel = isOneLevel;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
