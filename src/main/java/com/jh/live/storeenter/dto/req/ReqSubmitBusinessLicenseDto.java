package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 提交营业执照的请求
 */
public class ReqSubmitBusinessLicenseDto extends BaseDto {
	private String appId;
	private String userId;
	private int storeStatus;
	private ReqSubmitBusinessLicenseInfoDto info;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setInfo(ReqSubmitBusinessLicenseInfoDto info) {
		this.info = info;
	}
}
