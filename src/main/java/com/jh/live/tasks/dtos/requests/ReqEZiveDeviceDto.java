package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 萤石设备列表的请求参数：访问令牌与分页
 */
public class ReqEZiveDeviceDto extends BaseDto {
	private String accessToken;
	private int pageStart;
	private int pageSize;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setPageStart(int pageStart) {
		this.pageStart = pageStart;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
