package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 获取商家入驻入口的请求
 */
public class GetStoreEnterEntrancesReq extends BaseDto {
	private String appId;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
